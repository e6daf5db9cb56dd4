// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class e extends ab {
    public com.google.android.libraries.navigation.internal.callout.aa a;
    public e(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }
    public static boolean a(Object p0) { return false; }
}
