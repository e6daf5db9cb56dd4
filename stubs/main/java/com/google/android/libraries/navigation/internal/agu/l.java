// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.agu;

public class l {
    public static com.google.android.libraries.navigation.internal.agv.a Q;
    public static com.google.android.libraries.navigation.internal.agv.a R;
    public static com.google.android.libraries.navigation.internal.agv.a S;
    public static com.google.android.libraries.navigation.internal.agv.a T;
    public static com.google.android.libraries.navigation.internal.agv.a U;
}
