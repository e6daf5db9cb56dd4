// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public abstract class ex<K, V> extends es<K, V> {
    public static class a<K, V> extends es.a<K, V> {
        public a() {
        }
    }
}
