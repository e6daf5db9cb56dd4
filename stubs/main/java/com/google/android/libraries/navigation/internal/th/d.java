// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface d {
    com.google.android.libraries.navigation.internal.tk.av a(com.google.android.libraries.navigation.internal.cu.bb p0);
}
