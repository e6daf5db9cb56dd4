// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class ap extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public boolean H;
    public boolean B() { return false; }
}
