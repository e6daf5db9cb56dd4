// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

public class be<K, V> extends java.util.AbstractMap<K, V> {
    public be(Object p0, Object p1) {
    }
    @Override
    public java.util.Set<java.util.Map.Entry<K, V>> entrySet() {
        return java.util.Collections.emptySet();
    }
}
