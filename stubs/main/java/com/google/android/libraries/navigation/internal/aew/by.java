// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class by {
    public cl e;
    public b g;
    public static class b {
        public static b a;
        public cb c;
    }
}
