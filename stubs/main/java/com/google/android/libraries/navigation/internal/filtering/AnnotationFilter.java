// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.filtering;

public class AnnotationFilter {
    public static boolean accepts(Object p0, Object p1) { return false; }
}
