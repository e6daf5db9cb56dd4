// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class bl {
    public n_2 n;
    public static class n_2 {
        public com.google.android.libraries.navigation.internal.ael.bn j() { return null; }
        public bv h() { return null; }
        public boolean i() { return false; }
    }
    public com.google.android.libraries.navigation.internal.ael.bn.c q;
    public com.google.android.libraries.navigation.internal.ael.p r;
    public int s;
    public <R> R a(Object p0) { return null; }
    public long b(Object p0) { return 0L; }
    public <R> R c() { return null; }
    public boolean i() { return false; }
    public boolean o() { return false; }
    public boolean p() { return false; }
}
