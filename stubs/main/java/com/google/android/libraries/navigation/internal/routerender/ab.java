// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class ab {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public ab(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
}
