// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.agu;

public class m {
    public static com.google.android.libraries.navigation.internal.agv.a ay;
}
