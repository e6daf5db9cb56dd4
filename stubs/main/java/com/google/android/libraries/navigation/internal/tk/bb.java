// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class bb {
    public com.google.android.libraries.navigation.internal.aab.ap<ak> e() { return null; }
    public boolean i() { return false; }
    public static <R> R n() { return null; }
}
