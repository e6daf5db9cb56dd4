// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ex {
    public static class a {
        public a() {
        }
        public <R> R b(Object p0, Object p1) { return null; }
    }
}
