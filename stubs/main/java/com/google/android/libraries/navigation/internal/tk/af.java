// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class af {
    public static af b() { return null; }
    public af a(Object p0) { return this; }
    public Object a() { return null; }
}
