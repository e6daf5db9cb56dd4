// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jc;

public interface z {
    com.google.android.libraries.navigation.internal.jb.w<com.google.android.libraries.navigation.internal.ahd.bw> a(com.google.android.libraries.navigation.internal.aab.ae<com.google.android.libraries.navigation.internal.iy.h, com.google.android.libraries.navigation.internal.ahd.bw> p0);
}
