// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class de {
    public static enum c {
        TRANSFORM_PHOTO_PIN, TRANSFORM_PHOTO_PIN_WITH_PADDING, TRANSFORM_UNKNOWN;
        public int d;
    }
}
