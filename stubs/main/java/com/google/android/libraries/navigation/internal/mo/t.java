// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class t {
    public static class a {
    }
    public static class c {
    }
    public static class d {
        public com.google.android.libraries.navigation.internal.aad.dy<g> k;
    }
    public static class f {
    }
    public static enum g {
        VECTOR_SERVING;
    }
    public static class i extends h<Object> {
    }
    public static class k {
    }
    public static class h<T> {
        public g b_4;
        public T a() { return null; }
        public T a(com.google.android.libraries.navigation.internal.metrics.ao p0) { return null; }
    }
}
