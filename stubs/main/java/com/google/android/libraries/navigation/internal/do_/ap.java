// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class ap extends an {
    public ap(Object p0, Object p1, Object p2) {
    }
}
