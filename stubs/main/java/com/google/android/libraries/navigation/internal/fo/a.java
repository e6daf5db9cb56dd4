// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fo;

public class a {
    public a(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}
