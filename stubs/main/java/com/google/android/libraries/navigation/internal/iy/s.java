// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iy;

public class s {
    public com.google.android.libraries.navigation.internal.ahd.bw a;
    public com.google.android.libraries.navigation.internal.adi.gd b;
}
