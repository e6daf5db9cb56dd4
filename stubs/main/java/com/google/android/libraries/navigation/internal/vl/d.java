// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.vl;

public class d {
    public static Object a_6;
    public static Object b;
}
