// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepcue;

public interface CuePairSource {
    com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.stepcue.CuePair> getCuePairs(com.google.android.libraries.navigation.internal.cuesets.CueSet p0, com.google.android.libraries.navigation.internal.cuesets.CueSet p1);
    com.google.android.libraries.navigation.internal.aad.dy getCueSets(com.google.android.libraries.navigation.internal.cuesets.CueSet p0, com.google.android.libraries.navigation.internal.cuesets.CueSet p1);
}
