// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class c extends com.google.android.libraries.navigation.internal.afw.ap {
    public static c a_7;
    public Object d;
}
