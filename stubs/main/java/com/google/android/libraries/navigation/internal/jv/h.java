// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jv;

public interface h<T> {
    com.google.android.libraries.navigation.internal.abe.bb<T> a(com.google.android.libraries.navigation.internal.ju.ad p0, com.google.android.libraries.navigation.internal.jl.n p1);
}
