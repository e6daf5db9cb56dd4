// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

public final class bu<V> extends d<V> {
    public bu() {
    }

    public boolean a(V value) {
        return false;
    }

    public boolean a(Throwable failure) {
        return false;
    }
}
