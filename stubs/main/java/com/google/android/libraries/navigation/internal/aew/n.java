// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class n extends com.google.android.libraries.navigation.internal.afw.ap {
    public static n a_7;
}
