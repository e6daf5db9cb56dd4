// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ij;

public class i {
    public Object c;
    public boolean d() { return false; }
    public boolean h() { return false; }
}
