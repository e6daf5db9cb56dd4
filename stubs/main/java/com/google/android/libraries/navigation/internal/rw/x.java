// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class x {
    public static class a {
        public int a;
        public bp d;
        public ax e;
        public com.google.android.libraries.navigation.internal.abb.g f;
        public com.google.android.libraries.navigation.internal.aad.eb<Integer, Integer> g;
    }
}
