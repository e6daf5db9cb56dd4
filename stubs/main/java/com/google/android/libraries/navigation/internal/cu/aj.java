// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class aj {
    public com.google.android.libraries.navigation.internal.aew.bk a_6;
    public com.google.android.libraries.navigation.internal.aew.ca b() { return null; }
    public boolean d() { return false; }
}
