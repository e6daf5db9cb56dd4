// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ni;

public class i {
    public boolean a() { return false; }
    public static void b(Object p0) {}
}
