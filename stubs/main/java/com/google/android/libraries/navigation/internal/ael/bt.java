// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bt {
    public static Object c;
    public static Object d;
    public static Object e;
}
