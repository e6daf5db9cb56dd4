// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pz;

public class e {
    public <R> R B() { return null; }
    public <R> R e() { return null; }
    public <R> R z() { return null; }
}
