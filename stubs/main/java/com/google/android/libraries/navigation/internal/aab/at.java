// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class at {
    public static String c(String string) {
        return null;
    }

    public static boolean d(String string) {
        return false;
    }
}
