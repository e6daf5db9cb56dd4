// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nq;

public abstract class ae {
    public ae(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    }
    protected ae() {
    }
    public int a() { return 0; }
    protected android.os.IInterface a(android.os.IBinder p0) { return null; }
    protected String b() { return null; }
    protected String c() { return null; }
    public com.google.android.libraries.navigation.internal.nl.c[] j_() { return null; }
    protected android.os.Bundle o() { return null; }
    public <R> R p() { return null; }
    public boolean y() { return false; }
}
