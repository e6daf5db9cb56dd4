// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class ad {
    public ad() {
    }
    public m a() { return null; }
    public ad a(Object p0) { return this; }
    public ad a(int p0, Object p1) { return this; }
    public ad a(int p0, Object p1, float p2) { return this; }
    public ad b(int p0, Object p1) { return this; }
}
