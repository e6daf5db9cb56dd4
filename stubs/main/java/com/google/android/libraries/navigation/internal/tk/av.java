// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class av {
    public static b c() { return null; }
    public static class b { public b a(Object p0) { return this; } public av a() { return null; } }
}
