// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class df {
    public static class d extends com.google.android.libraries.navigation.internal.afw.ap {
    }
}
