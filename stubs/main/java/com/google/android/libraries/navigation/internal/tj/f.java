// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tj;

public class f extends com.google.android.libraries.navigation.internal.th.b {
    public f(Object p0, Object p1) {
    }
}
