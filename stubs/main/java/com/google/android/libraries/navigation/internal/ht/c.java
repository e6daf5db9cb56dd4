// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ht;

public class c implements b {
    public c(Object p0, Object p1) { }
}
