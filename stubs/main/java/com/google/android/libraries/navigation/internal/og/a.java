// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.og;

public class a {
    public static android.os.Parcelable.Creator<a> CREATOR;
    public static java.util.List a;
    public static com.google.android.libraries.navigation.internal.of.m b;
    public Object c;
    public Object d_3;
    public Object e;
    public a(Object p0, Object p1, Object p2) {
    }
}
