// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iv;

public class ai {
    public static <R> R a(Object p0) { return null; }
    public static int a(Object p0, Object p1) { return 0; }
    public static <T extends com.google.android.libraries.navigation.internal.afw.cj> T a(java.nio.ByteBuffer p0, com.google.android.libraries.navigation.internal.afw.ct<T> p1) { return null; }
    public static <R> R a(Object p0, Object p1, Object p2, Object p3) { return null; }
    public static void a(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}
