// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ed<K, V> {
    public ed() {
    }

    public ed<K, V> a(K key, V value) {
        return this;
    }

    public eb<K, V> c() {
        return null;
    }
}
