// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public class t extends com.google.android.libraries.navigation.internal.afw.ap {
    public static com.google.android.libraries.navigation.internal.aea.t a;
}
