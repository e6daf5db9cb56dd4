// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ec<K, V> extends es.a<K, V> {
    public ec() { }
}
