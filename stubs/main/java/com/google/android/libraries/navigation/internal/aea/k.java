// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public class k extends com.google.android.libraries.navigation.internal.afw.ap {
    public java.util.List<q> A;
    public java.util.List K;
    public Object O;
    public Object P;
    public int Q;
    public LongList R;
    public LongList S;
    public Object V;
    public String W;
    public static k a;
    public int b;
    public int c;
    public com.google.android.libraries.navigation.internal.ej.r e;
    public java.util.List<com.google.android.libraries.navigation.internal.aau.al> i;
    // the repeated long fields R and S, as integrate() reads them
    public interface LongList {
        int size();
        long b(int index);
    }
}
