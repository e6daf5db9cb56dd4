// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.qe.bh;
import java.util.Comparator;

public class i {
    public static Comparator<i> a_6;
    public static Comparator<i> b_4;
    public bh c;
    public Object d;
    public boolean e_2;

    public i(bh candidate) {
        this.c = candidate;
    }

    public void a(y context) {
    }
}
