// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.om;

public abstract class g {
    public g() {
    }
    public String a() { return null; }
    public void a(com.google.android.libraries.navigation.internal.ol.af p0) {}
    public void a(com.google.android.libraries.navigation.internal.ol.cp p0) {}
    public boolean b() { return false; }
    public void b(com.google.android.libraries.navigation.internal.ol.af p0) {}
}
