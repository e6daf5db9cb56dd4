// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class bt {
    public static bt a;
    public bt a(float left, float right) { return this; }
    public bt a(int left, int right) { return this; }
    public int a() { return 0; }
}
