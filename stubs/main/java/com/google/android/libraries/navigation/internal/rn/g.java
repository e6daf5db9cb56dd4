// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rn;

public interface g {
    boolean a(com.google.android.libraries.navigation.internal.labels.ep p0, com.google.android.libraries.navigation.internal.ael.m p1);
}
