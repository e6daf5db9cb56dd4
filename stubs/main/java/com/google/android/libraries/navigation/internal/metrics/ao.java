// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.metrics;

public class ao {
    public com.google.android.libraries.navigation.internal.ni.l a;
    public <R> R a() { return null; }
    public ao(Object p0) { }
    public void a(Object p0) { }
}
