// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aer;

public class c {
    public com.google.android.libraries.navigation.internal.aeu.u c_3;
}
