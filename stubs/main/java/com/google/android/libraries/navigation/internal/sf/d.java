// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sf;

public class d {
    public static Object B;
    public static Object c;
}
