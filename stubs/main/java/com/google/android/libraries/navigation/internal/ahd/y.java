// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class y extends com.google.android.libraries.navigation.internal.afw.ap {
    public String B;
    public String C;
    public String D;
    public String E;
    public long F;
    public Object G;
    public int I;
    public Object S;
    public Object T;
    public Object U;
    public Object V;
    public Object W;
    public long X;
    public static y a_7;
    public int b_5;
    public int c;
    public String d;
    public String f;
    public boolean j;
    public String k;
    public boolean l;
    public String m;
    public boolean n;
    public String o;
    public String p_2;
    public boolean q;
    public Object r;
    public Object s;
    public Object u;
    public String v;
    public boolean w;
    public boolean x;
    public boolean y_2;
    public static <R> R r() { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public void a(Object p0) {}
    }
    public static class b {
        public static b HIGH;
        public static b LOW;
        public static b VERY_HIGH;
        public Object d;
    }
    public a a(y p0) { return null; }
}
