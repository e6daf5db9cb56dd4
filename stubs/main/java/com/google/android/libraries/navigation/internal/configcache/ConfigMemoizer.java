// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigMemoizer<T> {
    public ConfigMemoizer(Object p0) {
    }
    public <R> R get(Object p0) { return null; }
    public boolean update(Object p0, Object p1) { return false; }
}
