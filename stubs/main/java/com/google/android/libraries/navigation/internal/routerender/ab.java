// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class ab {
    public com.google.android.libraries.navigation.internal.aew.ax a;
    public com.google.android.libraries.navigation.internal.abr.a b;
    public Object c;
    public Iterable<?> d;
    public boolean e;
    public ab(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
}
