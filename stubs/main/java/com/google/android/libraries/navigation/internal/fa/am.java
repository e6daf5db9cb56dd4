// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fa;

public class am {
    public static float a(Object p0, Object p1) { return 0f; }
}
