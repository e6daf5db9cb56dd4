// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.style;

public class Styles {
    public static <R> R forStep(Object p0, Object p1) { return null; }
}
