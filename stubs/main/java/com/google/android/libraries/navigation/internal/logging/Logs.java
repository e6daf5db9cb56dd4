// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.logging;

public class Logs {
    public static void report(Object p0) { }
}
