// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afg;

public class b extends com.google.android.libraries.navigation.internal.afw.ap {
    public static b a;
    public java.util.List<a> b_5;
}
