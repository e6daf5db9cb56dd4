// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nq;

public class bn {
    public static void a(Object p0) {}
    public static void a(Object p0, Object p1) {}
}
