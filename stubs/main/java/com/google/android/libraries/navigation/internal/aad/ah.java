// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ah<T> {
    public <R> R size() { return null; }
}
