// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.yd;

import java.util.concurrent.ConcurrentHashMap;

public class af<K, V> extends ConcurrentHashMap<K, V> {
    public static <K, V> af<K, V> a() {
        return new af<>();
    }
}
