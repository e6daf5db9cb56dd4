// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class h extends com.google.android.libraries.navigation.internal.callout.af {
    public h(Object p0, Object p1, Object p2) {
    }
}
