// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bn {
    public com.google.android.libraries.navigation.internal.aew.co a_6;
    public <R> R c() { return null; }
    public aj[] b;
    public boolean a(Object p0) { return false; }
}
