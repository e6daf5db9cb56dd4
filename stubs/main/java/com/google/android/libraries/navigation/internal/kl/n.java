// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kl;

public class n {
    public static void a(Object p0, Object p1) {}
    public static void b(Object p0) {}
    public static void b(Object p0, Object p1) {}
}
