// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hv;

public class a {
    public static <R> R a(java.util.concurrent.Callable<R> p0, int p1) { return null; }
}
