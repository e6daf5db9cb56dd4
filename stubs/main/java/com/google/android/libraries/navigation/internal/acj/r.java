// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acj;

public class r {
    public static <T> T a(T reference, Object name) {
        return reference;
    }

    public static void b(boolean expression) {
    }
}
