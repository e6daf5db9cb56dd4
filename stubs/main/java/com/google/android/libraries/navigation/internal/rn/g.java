// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rn;

public interface g {
    com.google.android.libraries.navigation.internal.rw.bl a(com.google.android.libraries.navigation.internal.labels.ep p0, int p1);
}
