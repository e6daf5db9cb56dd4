// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adu;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public static a a_7;
    public java.util.List<a_2> c_3;
    public long d_3;
    public static class a_2 {
        public com.google.android.libraries.navigation.internal.adq.b d_3;
    }
}
