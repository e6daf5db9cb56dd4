// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.agu;

public class h {
    public static com.google.android.libraries.navigation.internal.agv.a a;
}
