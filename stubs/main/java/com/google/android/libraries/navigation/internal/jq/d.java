// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jq;

public abstract class d {
    public d() {
    }
    public java.util.Set<Class<? extends com.google.android.libraries.navigation.internal.afw.cj>> a() { return null; }
    public java.util.Set<com.google.android.libraries.navigation.internal.aho.cf<? extends com.google.android.libraries.navigation.internal.afw.cj, ? extends com.google.android.libraries.navigation.internal.afw.cj>> a(Class<? extends com.google.android.libraries.navigation.internal.afw.cj> p0) { return null; }
    public boolean b(Class<? extends com.google.android.libraries.navigation.internal.afw.cj> p0) { return false; }
    public <R> R c(Object p0) { return null; }
}
