// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pz;

public class h {
    public static int a;
    public static int e;
    public static int f;
}
