// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

public class ak {
    public int a;
    public ak() { }
    public void a(Object p0, Object p1) { }
    public int d(Object p0) { return 0; }
}
