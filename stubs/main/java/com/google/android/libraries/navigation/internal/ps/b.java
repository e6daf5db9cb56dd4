// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ps;

public class b extends ag {
    public static b a(double p0) { return null; }
}
