// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeq;

public class d {
    public static com.google.android.libraries.navigation.internal.afw.ap.h a_6;
    public static com.google.android.libraries.navigation.internal.afw.ap.h b;
    public static Object f;
}
