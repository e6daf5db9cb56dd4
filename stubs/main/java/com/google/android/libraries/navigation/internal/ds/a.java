// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ds;

public class a {
    public java.util.List<com.google.android.libraries.navigation.internal.du.b> a(Object p0) { return null; }
}
