// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class o {
    public static t.h<com.google.android.libraries.navigation.internal.metrics.ap> ah;
    public static t.h<com.google.android.libraries.navigation.internal.metrics.ap> ai;
    public static t.h<com.google.android.libraries.navigation.internal.metrics.ap> aj;
    public static t.h<com.google.android.libraries.navigation.internal.metrics.ap> ak;
    public static Object c;
}
