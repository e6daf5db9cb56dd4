// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pz;

public class j {
    public Object d;
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public <R> R x() { return null; }
    public <R> R y() { return null; }
}
