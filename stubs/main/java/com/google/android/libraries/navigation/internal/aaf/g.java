// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aaf;

public class g {
    public static <R> R a(Object p0) { return null; }
    public static Object b;
    public static class b {
        public boolean j() { return false; }
    }
}
