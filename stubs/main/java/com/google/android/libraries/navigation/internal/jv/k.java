// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jv;

public interface k {
    <S extends com.google.android.libraries.navigation.internal.afw.cj> com.google.android.libraries.navigation.internal.jv.h<S> a(com.google.android.libraries.navigation.internal.afw.cj p0, com.google.android.libraries.navigation.internal.ju.z p1, com.google.android.libraries.navigation.internal.jm.b p2);
}
