// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface f {
    com.google.android.libraries.navigation.internal.tk.az a(com.google.android.libraries.navigation.internal.tk.bi p0, com.google.android.libraries.navigation.internal.uz.g p1, boolean p2);
}
