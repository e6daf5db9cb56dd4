// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface k {
    com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.tk.bf> a(com.google.android.libraries.navigation.internal.cu.bb p0);
}
