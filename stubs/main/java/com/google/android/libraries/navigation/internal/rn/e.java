// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rn;

public interface e {
    com.google.android.libraries.navigation.internal.rn.g a();
    com.google.android.libraries.navigation.internal.aad.eb<Integer, Integer> a(com.google.android.libraries.navigation.internal.labels.ep p0);
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.labels.ep p0, int p1);
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.ael.bg p0, com.google.android.libraries.navigation.internal.labels.ep p1, int p2);
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.ael.bg p0, com.google.android.libraries.navigation.internal.labels.ep p1, com.google.android.libraries.navigation.internal.aid.da p2, int p3);
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.ael.bh p0, com.google.android.libraries.navigation.internal.labels.ep p1, int p2);
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.labels.ep p0, com.google.android.libraries.navigation.internal.aid.da p1, int p2);
    com.google.android.libraries.navigation.internal.abb.g b(com.google.android.libraries.navigation.internal.labels.ep p0);
}
