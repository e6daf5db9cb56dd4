// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class aa implements com.google.android.libraries.navigation.internal.qe.bf<com.google.android.libraries.navigation.internal.qe.r> {
    public aa(Object p0, Object p1, Object p2) {
    }
    @Override
    public void a(Object p0) {}
    @Override
    public void b(Object p0) {}
}
