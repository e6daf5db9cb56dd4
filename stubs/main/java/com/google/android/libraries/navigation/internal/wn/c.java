// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.wn;

public class c {
    public static class c_2 {
        public Object c_3;
        public c_2() { }
        public <R> R a() { return null; }
        public c_2 a(int p0) { return this; }
        public c_2 b(int p0) { return this; }
    }
}
