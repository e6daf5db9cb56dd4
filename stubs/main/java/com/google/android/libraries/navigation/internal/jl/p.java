// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jl;

public class p {
    public Object c;
    public Object or;
    public static Object e;
    public static Object f;
    public static Object g_3;
    public static <R> R a(Object p0) { return null; }
}
