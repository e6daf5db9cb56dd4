// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeq;

public class b extends com.google.android.libraries.navigation.internal.afw.ap {
    public static com.google.android.libraries.navigation.internal.aeq.b a;
    public int b_5;
    public Object c;
    public Object d;
}
