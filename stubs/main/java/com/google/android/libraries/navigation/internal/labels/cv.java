// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class cv {
    public static <R> R a(Object p0, Object p1) { return null; }
    public com.google.android.libraries.navigation.internal.rw.b b() { return null; }
    public boolean d() { return false; }
}
