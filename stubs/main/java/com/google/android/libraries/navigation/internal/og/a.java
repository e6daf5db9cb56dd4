// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.og;

public class a {
    public static Object CREATOR;
    public static Object a;
    public a(Object p0, Object p1, Object p2) {
    }
}
