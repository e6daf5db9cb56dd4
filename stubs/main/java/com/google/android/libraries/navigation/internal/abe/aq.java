// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

public interface aq<V> {
    void a(V result);

    default void a(Throwable failure) {
    }
}
