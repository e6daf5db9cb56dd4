// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface c {
    com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.tk.ak> a(com.google.android.libraries.navigation.internal.adu.a.a_2 p0);
}
