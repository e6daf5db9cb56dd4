// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class r {
    public static r a;
    public int b;
    public long c;
    public double d;
    public double e;
    public float f;
    public double g;
    public double h;
    public float i;
}
