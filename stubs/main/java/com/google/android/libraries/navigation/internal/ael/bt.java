// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bt {
    public static com.google.android.libraries.navigation.internal.afw.ap.h c;
    public static com.google.android.libraries.navigation.internal.afw.ap.h d;
    public static com.google.android.libraries.navigation.internal.afw.ap.h e;
}
