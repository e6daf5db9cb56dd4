// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bb extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public com.google.android.libraries.navigation.internal.adu.a.a_2 D;
    public Object F;
    public boolean L;
    public Object M;
    public bb O;
    public bb P;
    public com.google.android.libraries.navigation.internal.aew.ca a;
    public be b_4;
    public Object c_3;
    public Object d;
    public int i;
    public Object j;
    public int k;
    public String q;
    public Object w;
    public Object x_2;
    public <R> R b() { return null; }
    public <R> R g() { return null; }
    public <R> R h() { return null; }
    public int n;
}
