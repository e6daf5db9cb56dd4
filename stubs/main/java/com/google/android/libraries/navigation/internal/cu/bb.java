// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bb extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public boolean D;
    public boolean b() { return false; }
}
