// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigListenerRegistry {
    public static <R> R register(Object p0, Object p1) { return null; }
}
