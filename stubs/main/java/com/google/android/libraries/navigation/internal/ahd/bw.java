// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class bw {
    public java.util.List<Integer> i;
    public long o;
    public Object u;
    public Object v;
    public Object w;
}
