// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class hh {
    public boolean A;
    public java.util.Map<String, Boolean> B;
    public java.util.Map<String, Boolean> C;
    public Object D;
    public Object H;
    public f I;
    public Object J;
    public Object K;
    public Object L;
    public Object M;
    public Object N;
    public Object O;
    public Object Q;
    public Object R;
    public Object S;
    public Object T;
    public Object U;
    public Object V;
    public Object W;
    public Object X;
    public Object Y;
    public Object Z;
    public static class a { public static a a_7; public Object d; }
    public Object aa;
    public Object ab;
    public Object ac;
    public Object h_2;
    public Object i_2;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object t;
    public a u;
    public Object v;
    public boolean y;
    public java.util.Map<String, Boolean> z;
    public static enum e {
        DEFAULT;
        public static <R> R a(Object p0) { return null; }
    }
    public static class f {
        public static f a;
        public Object c;
        public Object d;
        public Object e;
    }
}
