// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class m {
    public <R> R d() { return null; }
    public boolean g() { return false; }
    public boolean i() { return false; }
    public <R> R x() { return null; }
}
