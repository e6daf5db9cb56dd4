// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public class k {
    public java.util.List A;
    public Object K;
    public Object O;
    public Object P;
    public int Q;
    public Object R;
    public Object S;
    public Object V;
    public Object W;
    public static Object a;
    public int b;
    public int c;
    public Object e;
    public java.util.List i;
}
