// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class ag {
    public enum a {
        CLIENT_PROPERTIES_2_REQUEST;
        public static <R> R a(Object p0) { return null; }
    }
}
