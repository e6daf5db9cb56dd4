// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dc;

public class f {
    public static int R_2;
    public static int U;
}
