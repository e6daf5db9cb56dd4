// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public enum LaneSide {
    SIDE_LEFT, SIDE_RIGHT, SIDE_UNSPECIFIED;
}
