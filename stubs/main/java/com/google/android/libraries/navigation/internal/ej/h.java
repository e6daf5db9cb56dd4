// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class h {
    public static double a(double p0, double p1, double p2) { return 0; }
}
