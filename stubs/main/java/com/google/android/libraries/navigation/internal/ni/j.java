// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ni;

public class j {
    public String m;
    public String l;
    public Object a_6;
    public void a(Object p0, Object p1) {}
}
