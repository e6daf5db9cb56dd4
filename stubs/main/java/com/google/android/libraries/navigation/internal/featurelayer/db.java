// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public interface db {
    int a();
    com.google.android.libraries.navigation.internal.aad.dy<? extends com.google.android.libraries.navigation.internal.featurelayer.dd> b();
    Object c();
    boolean d();
}
