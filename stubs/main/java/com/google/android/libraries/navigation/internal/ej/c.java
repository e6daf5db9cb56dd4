// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class c {
    public double a(Object p0) { return 0d; }
    public <R> R a(Object p0, Object p1) { return null; }
}
