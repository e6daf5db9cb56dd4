// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pz;

public class e {
    public com.google.android.libraries.navigation.internal.qe.bo B() { return null; }
    public com.google.android.libraries.navigation.internal.ry.b e() { return null; }
    public com.google.android.libraries.navigation.internal.qe.ao z() { return null; }
}
