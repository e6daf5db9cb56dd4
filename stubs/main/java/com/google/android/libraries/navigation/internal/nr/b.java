// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nr;

public abstract class b {
    public b() {
    }
    public com.google.android.libraries.navigation.internal.nm.ae a() { return null; }
    public void writeToParcel(android.os.Parcel p0, int p1) {}
}
