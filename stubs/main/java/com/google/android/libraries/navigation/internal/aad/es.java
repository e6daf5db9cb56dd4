// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public abstract class es<K, V> extends jc<K, V> {
    public static class a<K, V> {
        public es<K, V> a() {
            return null;
        }

        public a<K, V> b(K key, V value) {
            return this;
        }
    }
}
