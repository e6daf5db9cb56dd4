// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.geometry;

public enum Encoding {
    WORLD_ENCODING_LAT_LNG_E7;
}
