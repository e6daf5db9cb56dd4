// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class ab extends com.google.android.libraries.navigation.internal.afw.ap {
    public static ab a_7;
    public int c;
}
