// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qz;

public class ad {
    public Object e;
    public boolean x() { return false; }
    public void b(Object p0, Object p1, Object p2, Object p3) {}
}
