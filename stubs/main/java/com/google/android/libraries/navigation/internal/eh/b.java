// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eh;

public class b {
    public <R> R b() { return null; }
    public <R> R f() { return null; }
    public boolean h() { return false; }
}
