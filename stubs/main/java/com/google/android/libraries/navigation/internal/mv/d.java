// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mv;

public class d {
    public void a(Object p0) { }
    public boolean c() { return false; }
}
