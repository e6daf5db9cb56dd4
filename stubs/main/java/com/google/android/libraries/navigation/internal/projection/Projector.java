// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.projection;

public class Projector {
    public static boolean project(Object p0, Object p1, Object p2, Object p3) { return false; }
}
