// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fc;

public class c {
    public com.google.android.libraries.geo.mapcore.api.model.y a;
    public Object b;
    public float c;
    public Object d;
    public Object e;
    public float f;
    public int h;
    public boolean j;
    public Object o;
    public Object p;
    public float q;
    public int r;
    public c() {
    }
    public void a(Object p0, Object p1, Object p2, Object p3) {}
}
