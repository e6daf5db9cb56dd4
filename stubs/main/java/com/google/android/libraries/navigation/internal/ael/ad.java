// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class ad {
    public static com.google.android.libraries.navigation.internal.afw.ap.h D;
    public static com.google.android.libraries.navigation.internal.afw.ap.h K;
    public static com.google.android.libraries.navigation.internal.afw.ap.h S;
    public static com.google.android.libraries.navigation.internal.afw.ap.h Z;
    public static com.google.android.libraries.navigation.internal.afw.ap.h ac;
}
