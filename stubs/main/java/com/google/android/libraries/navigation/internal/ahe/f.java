// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahe;

public class f {
    public static class d {
        public static d a;
        public Object c;
        public Object d_3;
    }
}
