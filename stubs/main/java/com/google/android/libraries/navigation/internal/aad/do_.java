// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class do_<T> {
    public static <R> R b(Object p0) { return null; }
}
