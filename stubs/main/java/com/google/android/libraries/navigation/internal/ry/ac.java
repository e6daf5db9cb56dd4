// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class ac {
    public ac() {
    }
    public boolean a(Object p0, Object p1, Object p2, Object p3, Object p4) { return false; }
}
