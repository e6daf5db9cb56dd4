// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ke;

public class p {
    public static Object P;
    public static Object Q;
    public static Object R;
    public static Object ae;
    public static Object af;
    public static Object cI;
    public static Object cp;
    public static Object cz;
}
