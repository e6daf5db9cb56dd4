// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class r {
    public static Object a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public double g;
    public double h;
    public Object i;
}
