// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jm;

public class b {
    public B b;
    public com.google.android.libraries.navigation.internal.ahd.ag.a g;
    public Object h;
    public Object i;
    public boolean j;
    public String k;
    public static class B { public long e_2; }
}
