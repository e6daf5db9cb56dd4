// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.zv;

public class c {
    public static <R> R a(java.lang.Runnable p0) { return null; }
}
