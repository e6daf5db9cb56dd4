// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.viewbinding;

public class Attributes {
    public static <R> R of(Object p0, Object p1) { return null; }
}
