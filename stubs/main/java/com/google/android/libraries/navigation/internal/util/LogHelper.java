// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.util;

public class LogHelper {
    public static void isLoggable(Object p0, Object p1) {}
    public static void warn(Object p0) {}
}
