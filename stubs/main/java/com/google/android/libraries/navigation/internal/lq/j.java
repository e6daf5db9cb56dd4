// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.lq;

public class j {
    public Object d() { return null; }
}
