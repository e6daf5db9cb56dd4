// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class h {
    public h(Object p0, Object p1, Object p2) {
    }
}
