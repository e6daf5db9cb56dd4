// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cv;

import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.qe.bo;

public class e {
    public com.google.android.libraries.navigation.internal.qe.bb a_6;
    public boolean b_4;
    public boolean c;
    public com.google.android.libraries.navigation.internal.ael.bx.b d;

    public static e a(ax.i.e vertex, bo styleContext) {
        return null;
    }
    public static e a(ax.b.b_2 problem, bo styleContext) {
        return null;
    }
}
