// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.re;

public class b {
    public Object a_6;
    public com.google.android.libraries.navigation.internal.aad.dy<d> b;
    public boolean c_3;
    public int d_3;
    public b a() { return this; }
}
