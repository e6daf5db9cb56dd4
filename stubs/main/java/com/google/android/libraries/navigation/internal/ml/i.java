// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ml;

public class i {
    public static void a(Object p0, Object p1) { }
}
