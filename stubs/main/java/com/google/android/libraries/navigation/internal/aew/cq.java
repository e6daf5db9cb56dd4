// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class cq {
    public static enum a {
        BADGE_PERSONALIZED;
    }
}
