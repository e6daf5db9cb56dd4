// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fw;

public class f {
    public <R> R a(Object p0, Object p1) { return null; }
    public static enum a {
        TWO_LINES;
    }
    public static class b {
        public Object a;
    }
}
