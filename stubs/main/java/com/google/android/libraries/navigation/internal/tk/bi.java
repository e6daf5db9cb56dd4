// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class bi {
    public <R> R a() { return null; }
    public java.util.List<ax> b() { return null; }
}
