// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

// am reads a callout's info (av.c()) as the route format az it hands to its label lookups.
public class j extends az {
    public j() {
        super(null, null);
    }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) { return null; }
}
