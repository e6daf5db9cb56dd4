// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

public class q {
    public static q a;
    public byte[] j() { return null; }
}
