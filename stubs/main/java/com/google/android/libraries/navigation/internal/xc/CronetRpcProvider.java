// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.xc;

public class CronetRpcProvider<S extends com.google.android.libraries.navigation.internal.afw.cj> implements com.google.android.libraries.navigation.internal.jv.h<S> {
    public CronetRpcProvider(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    public static java.util.concurrent.Executor getExecutor(CronetRpcProvider p0) { return null; }
    public com.google.android.libraries.navigation.internal.abe.bb<S> a(com.google.android.libraries.navigation.internal.ju.ad p0, com.google.android.libraries.navigation.internal.jl.n p1) { return null; }
}
