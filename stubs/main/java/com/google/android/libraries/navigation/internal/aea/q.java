// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aea;

public class q {
    public int c;
    public int d;
    public int e;
    public int f;
}
