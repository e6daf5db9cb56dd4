// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class aa {
    public static com.google.android.libraries.navigation.internal.afw.ap a;
    public int b;
    public String c;
    public boolean e;
    public Object f;
    public java.util.List<com.google.android.libraries.navigation.internal.afq.a.a_2> g;
    public Object h;
    public com.google.android.libraries.navigation.internal.aau.bm i;
    public com.google.android.libraries.navigation.internal.adz.a j;
}
