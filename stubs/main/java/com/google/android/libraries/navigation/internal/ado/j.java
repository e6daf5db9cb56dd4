// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class j {
    public static class a {
        public void a(Object p0) {}
        public <R> R n() { return null; }
        public static <R> R o() { return null; }
    }
}
