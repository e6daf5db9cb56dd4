// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.db;

public class a {
    public boolean b() { return false; }
    public boolean e() { return false; }
}
