// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rf;

public class b extends com.google.android.libraries.navigation.internal.qb.a {
    public b(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
