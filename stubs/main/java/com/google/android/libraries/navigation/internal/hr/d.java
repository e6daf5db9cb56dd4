// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hr;

public class d {
    public d(Object p0, Object p1) { }
}
