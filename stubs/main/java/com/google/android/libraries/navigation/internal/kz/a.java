// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kz;

public class a {
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public long d() { return 0; }
}
