// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qd;

public class a {
    public com.google.android.libraries.geo.mapcore.api.model.am a(long p0, java.util.function.Supplier<?> p1) { return null; }
    public android.location.Location c() { return null; }
    public com.google.android.libraries.navigation.internal.re.c h() { return null; }
}
