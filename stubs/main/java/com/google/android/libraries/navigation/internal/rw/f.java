// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class f {
    public static boolean a(Object p0, Object p1) { return false; }
    public boolean a(Object p0, Object p1, Object p2) { return false; }
}
