// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class av {
    public static <T> T a(T reference) {
        return reference;
    }

    public static <T> T a(T reference, Object message) {
        return reference;
    }

    public static void a(boolean expression, String template, Object arg) {
    }

    public static void b(boolean expression) {
    }

    public static void b(boolean expression, Object message) {
    }
}
