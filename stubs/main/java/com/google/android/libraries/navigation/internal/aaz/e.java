// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aaz;

public class e {
    public static int b(Object p0, Object p1) { return 0; }
}
