// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jq;

public interface a {
    <Q extends com.google.android.libraries.navigation.internal.afw.cj, S extends com.google.android.libraries.navigation.internal.afw.cj> com.google.android.libraries.navigation.internal.aho.cf<Q, S> a(Q p0);
}
