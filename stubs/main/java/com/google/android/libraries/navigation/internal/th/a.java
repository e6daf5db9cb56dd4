// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public class a {
    public com.google.android.libraries.navigation.internal.tk.ah a() { return null; }
    public com.google.android.libraries.navigation.internal.tk.ah a(Object p0) { return null; }
}
