// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.co;

public class a {
    public boolean a(Object p0) { return false; }
    public <R> R c() { return null; }
}
