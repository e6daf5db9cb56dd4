// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class es<T, U> {
    public static class a<T, U> {
        public void a() {}
    }
}
