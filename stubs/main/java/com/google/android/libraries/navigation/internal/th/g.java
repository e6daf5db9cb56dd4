// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface g {
    com.google.android.libraries.navigation.internal.tk.ax a();
    void a(com.google.android.libraries.navigation.internal.tp.a p0);
}
