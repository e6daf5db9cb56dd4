// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.xc;

public class CronetRpcProvider {
    public CronetRpcProvider(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    public static <R> R getExecutor(Object p0) { return null; }
}
