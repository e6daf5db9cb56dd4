// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.vl;

public class d {
    public static com.google.android.libraries.navigation.internal.aad.ay<com.google.android.libraries.navigation.internal.aew.ar, com.google.android.libraries.navigation.internal.agv.a> a_6;
    public static com.google.android.libraries.navigation.internal.aab.cd<com.google.android.libraries.navigation.internal.aad.ay<com.google.android.libraries.navigation.internal.ahd.gl.a.a_2, com.google.android.libraries.navigation.internal.aew.ar>> b;
}
