// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class bt {
    public static bt a;
    public bt a(float left, float right) { return null; }
    public bt a(int left, int right) { return null; }
    public int a() { return 0; }
}
