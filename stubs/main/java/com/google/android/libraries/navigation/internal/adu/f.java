// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adu;

public class f extends com.google.android.libraries.navigation.internal.afw.ap {
    public static f a;
    public java.util.List<com.google.android.libraries.navigation.internal.adu.g> b;
}
