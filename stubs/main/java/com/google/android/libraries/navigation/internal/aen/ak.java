// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aen;

public class ak {
    public static enum a {
        ROADMAP, ROADMAP_DARK, ROADMAP_SATELLITE;
    }
}
