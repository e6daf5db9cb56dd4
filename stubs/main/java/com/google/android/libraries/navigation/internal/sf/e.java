// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sf;

public class e {
    public static int a;
    public static Object e;
    public static String j;
    public static Object o;
    public static int p;
    public static int q;
    public static Object r;
    public static int s;
    public static int t;
}
