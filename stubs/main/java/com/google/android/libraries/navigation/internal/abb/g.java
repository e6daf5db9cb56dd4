// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abb;

public class g {
    public static Object a;
    public <R> R a() { return null; }
    public int a(Object p0) { return 0; }
    public <R> R c() { return null; }
}
