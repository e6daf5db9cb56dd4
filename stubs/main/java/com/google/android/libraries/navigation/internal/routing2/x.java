// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routing2;

public class x extends com.google.android.libraries.navigation.internal.uf.a {
    public x(Object p0, Object p1) { }
}
