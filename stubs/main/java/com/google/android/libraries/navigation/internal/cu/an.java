// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class an {
    public ap a() { return null; }
    public com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.ahd.gl.a> d() { return null; }
    public boolean f() { return false; }
    public boolean g() { return false; }
}
