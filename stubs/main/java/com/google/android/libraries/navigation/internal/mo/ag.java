// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class ag {
    public static <R> R h(Object p0) { return null; }
}
