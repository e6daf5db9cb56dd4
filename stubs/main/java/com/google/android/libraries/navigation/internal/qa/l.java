// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qa;

public class l {
    public int a(Object p0, Object p1) { return 0; }
}
