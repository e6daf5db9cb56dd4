// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jm;

public class c<T> {
    public <R> R a() { return null; }
    public <R> R b() { return null; }
}
