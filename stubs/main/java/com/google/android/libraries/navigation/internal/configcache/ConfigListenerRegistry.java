// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigListenerRegistry {
    public static void register(Object p0, Object p1) {}
    public static <R> R sync(Object p0, Object p1, Object p2) { return null; }
}
