// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigRegistration {
    public static <R> R accountKey(Object p0, Object p1) { return null; }
    public static void addListener(Object p0, Object p1) {}
}
