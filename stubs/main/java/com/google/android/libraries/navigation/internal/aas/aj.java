// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aas;

public class aj {
    public static class a {
        public <R> R a() { return null; }
    }
}
