// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adp;

public class b {
    public java.util.List<com.google.android.libraries.navigation.internal.adp.a> c;
    public static class a {
        public void a(Object p0) { }
        public <R> R n() { return null; }
        public static <R> R o() { return null; }
    }
}
