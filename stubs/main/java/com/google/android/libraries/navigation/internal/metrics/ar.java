// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.metrics;

public class ar {
    public com.google.android.libraries.navigation.internal.ni.ae a;
}
