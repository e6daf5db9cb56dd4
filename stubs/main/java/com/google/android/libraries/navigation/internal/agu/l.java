// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.agu;

public class l {
    public static Object Q;
    public static Object R;
    public static Object S;
    public static Object T;
    public static Object U;
}
