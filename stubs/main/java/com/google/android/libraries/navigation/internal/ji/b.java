// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ji;

public class b {
    public void a(com.google.android.libraries.navigation.internal.adz.a p0) {}
}
