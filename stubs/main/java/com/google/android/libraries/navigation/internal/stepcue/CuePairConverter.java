// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepcue;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.cuesets.CueSet;

public class CuePairConverter {
    public static dy toPairs(CuePairSource p0, CueSet p1, CueSet p2) { return p0.getCuePairs(p1, p2); }
}
