// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hr;

public class d extends b {
    public d(Object p0, Object p1) { }
}
