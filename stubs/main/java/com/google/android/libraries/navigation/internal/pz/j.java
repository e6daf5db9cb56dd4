// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pz;

/**
 * Field d starts null and every method returns fixed 0, null or false.
 */
public class j {
    public D d;
    public int b() { return 0; }
    public Config c() { return null; }
    public boolean x() { return false; }
    public boolean y() { return false; }
    public static class D { public boolean b() { return false; } }
    public static class Config {
        public com.google.android.libraries.navigation.internal.qe.at A() { return null; }
        public com.google.android.libraries.navigation.internal.qe.bo B() { return null; }
        public com.google.android.libraries.navigation.internal.qe.ao z() { return null; }
        public com.google.android.libraries.navigation.internal.ry.b e() { return null; }
        public Object y() { return null; }
    }
}
