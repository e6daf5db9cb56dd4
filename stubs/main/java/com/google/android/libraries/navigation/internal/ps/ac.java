// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ps;

public class ac {
    public static ad a() { return null; }
}
