// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class bj {
    public ep a;
    public com.google.android.libraries.navigation.internal.aid.da b;
    public com.google.android.libraries.navigation.internal.ael.p c;
    public com.google.android.libraries.navigation.internal.ael.bn.c d;
    public bl e;
    public int f;
    public bj(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
