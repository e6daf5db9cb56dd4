// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afq;

public class a {
    public static class a_2 {
        public int c;
    }
}
