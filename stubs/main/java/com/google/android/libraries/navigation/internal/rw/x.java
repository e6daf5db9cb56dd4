// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class x {
    public static class a {
        public Object d;
        public Object e;
    }
}
