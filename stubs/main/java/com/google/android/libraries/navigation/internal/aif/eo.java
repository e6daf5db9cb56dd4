// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aif;

public class eo {
    public <R> R a() { return null; }
}
