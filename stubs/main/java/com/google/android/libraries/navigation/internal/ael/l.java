// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class l extends com.google.android.libraries.navigation.internal.afw.ap {
    public static l a;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
