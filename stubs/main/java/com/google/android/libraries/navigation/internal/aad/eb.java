// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

import java.util.Map;

public abstract class eb<K, V> implements Map<K, V> {
    public static <K, V> eb<K, V> a(Map<? extends K, ? extends V> map) {
        return null;
    }

    public static <K, V> eb<K, V> a(K k1, V v1) {
        return null;
    }
}
