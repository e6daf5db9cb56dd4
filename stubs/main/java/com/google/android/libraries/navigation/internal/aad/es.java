// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class es<T, U> {
    public static class a<T, U> {
        public <R> R a() { return null; }
        public void b(Object p0, Object p1) {}
    }
}
