// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class ay {
    public az a() { return null; }
    public ay a(Object p0) { return this; }
}
