// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tracing;

public class Tracer {
    public static <R> R begin(Object p0) { return null; }
}
