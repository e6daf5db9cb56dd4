// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class o {
    public static Object ah;
    public static Object ai;
    public static Object aj;
    public static Object ak;
    public static Object c;
}
