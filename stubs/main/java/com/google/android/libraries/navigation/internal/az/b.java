// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.az;

public enum b {
    MARKER_TAG, UE3_PARAMS;
}
