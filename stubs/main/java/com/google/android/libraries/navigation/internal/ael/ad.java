// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class ad {
    public static Object D;
    public static Object K;
    public static Object S;
    public static Object Z;
    public static Object ac;
}
