// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class cl {
    public static cl a;
    public int b;
    public cj c;
    public cj d;
    public Object e;
}
