// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public interface o {
    com.google.android.libraries.navigation.internal.qf.i a();
    com.google.android.libraries.navigation.internal.qf.k b();
    com.google.android.libraries.navigation.internal.qf.m c();
    com.google.android.libraries.navigation.internal.qf.q d();
    com.google.android.libraries.navigation.internal.qf.s e();
    com.google.android.libraries.navigation.internal.aen.q f();
}
