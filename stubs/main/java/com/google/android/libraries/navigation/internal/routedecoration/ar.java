// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class ar extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public Object a;
    public Object c_3;
    public Object d;
    public <R> R a() { return null; }
    public void a(Object p0, Object p1) {}
}
