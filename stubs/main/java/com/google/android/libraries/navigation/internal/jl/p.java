// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jl;

public class p {
    public static p c;
    public p a(String p0) { return this; }
    public p b(Throwable p0) { return this; }
    public Object or;
    public static Object e;
    public static Object f;
    public static Object g_3;
    public static p a(int p0) { return null; }
}
