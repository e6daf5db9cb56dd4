// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adz;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public static a a_7;
}
