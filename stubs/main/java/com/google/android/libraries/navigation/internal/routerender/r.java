// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class r {
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public <R> R e() { return null; }
}
