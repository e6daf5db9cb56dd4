// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qz;

public class gn {
    public com.google.android.libraries.navigation.internal.aig.a<Object> c;
    public com.google.android.libraries.navigation.internal.qe.bb a(com.google.android.libraries.navigation.internal.ael.cd descriptor) { return null; }
    public com.google.android.libraries.navigation.internal.rw.f a(int rawStyleId) { return null; }
    public LegendStyle a(com.google.android.libraries.navigation.internal.ael.bw p0) { return null; }
    public com.google.android.libraries.navigation.internal.rw.bq a(int namedStyleId, int defaultStyleId) { return null; }
    public long a(long id, com.google.android.libraries.navigation.internal.aid.da transforms) { return 0L; }
    public static com.google.android.libraries.navigation.internal.rw.bq a(long rawId, com.google.android.libraries.navigation.internal.rw.bp look) { return null; }
    public static long a(long id, com.google.android.libraries.navigation.internal.aid.da transforms, com.google.android.libraries.navigation.internal.rw.ax settings) { return 0L; }
    public int b() { return 0; }
    public com.google.android.libraries.navigation.internal.rw.bq b(long rawId) { return null; }
    public StyleList b(int index) { return null; }
    public <R> R c() { return null; }

    /** What a(bw) hands back for one legend style: its entry builder and its layout style (name chosen here; the code never names it). */
    public static class LegendStyle {
        public com.google.android.libraries.navigation.internal.ael.bg.a b() { return null; }
        public com.google.android.libraries.navigation.internal.ael.bs e() { return null; }
    }

    /** What b(int) hands back: styles looked up by index (name chosen here; the code never names it). */
    public static class StyleList {
        public com.google.android.libraries.navigation.internal.rw.bq a(int index) { return null; }
    }
}
