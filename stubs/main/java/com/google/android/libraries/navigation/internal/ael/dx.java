// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public enum dx {
    WORLD_ENCODING_LAT_LNG_E7;
}
