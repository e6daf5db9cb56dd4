/*
 * Keeps a set of items and a list derived from it by the function d, rebuilding the list lazily.
 * Adds and removes mark it dirty only when the set really changes; b() rebuilds when dirty, and
 * a() returns the last build without rebuilding. Every method locks the instance, so updates and
 * rebuilds do not interleave.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.ae;

import java.util.HashSet;
import java.util.Set;

final class df<T, S> {
    private final ae<Set<T>, com.google.android.libraries.navigation.internal.aad.dq<S>> d;
    private final Set<T> a = new HashSet<>();
    private com.google.android.libraries.navigation.internal.aad.dq<S> b = com.google.android.libraries.navigation.internal.aad.dy.h();
    private boolean c;

    public final synchronized com.google.android.libraries.navigation.internal.aad.dq<S> a() {
        return b;
    }

    // Rebuilds the cached list only when the set changed since the last build.
    public final synchronized com.google.android.libraries.navigation.internal.aad.dq<S> b() {
        if (c) {
            b = d.a(a);
            c = false;
        }
        return b;
    }

    df(ae<Set<T>, com.google.android.libraries.navigation.internal.aad.dq<S>> flattener) {
        // Starting dirty makes the first b() build from the empty set rather than return the
        // initial dy.h() list.
        this.c = true;
        this.d = flattener;
    }

    public final synchronized boolean a(T item) {
        boolean wasAdded = a.add(item);
        c |= wasAdded;
        return wasAdded;
    }

    public final synchronized boolean b(Object item) {
        boolean wasRemoved = a.remove(item);
        c |= wasRemoved;
        return wasRemoved;
    }
}
