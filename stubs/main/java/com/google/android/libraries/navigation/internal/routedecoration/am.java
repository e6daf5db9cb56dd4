// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class am {
    public static java.util.List<al> a(Object p0, Object p1, Object p2) { return null; }
}
