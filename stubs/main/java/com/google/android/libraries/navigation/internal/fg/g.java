// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fg;

public class g {
    public static int d;
    public static int m;
    public static int o;
}
