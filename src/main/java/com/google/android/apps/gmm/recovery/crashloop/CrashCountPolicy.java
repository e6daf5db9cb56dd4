/*
 * Crash-count policy whose factory returns a DefaultCrashCountPolicy built from the given count.
 */
package com.google.android.apps.gmm.recovery.crashloop;

import com.google.android.libraries.navigation.internal.ht.b;

public class CrashCountPolicy implements b {
    public static CrashCountPolicy create(int count, int maxLen) {
        // The size limit is always 16384, whatever maxLen is.
        return new DefaultCrashCountPolicy(count, 16384);
    }

    private CrashCountPolicy(int count, int maxLen) {
    }

    /**
     * The marker byte only selects this overload; count and maxLen go to the private constructor.
     */
    CrashCountPolicy(int count, int maxLen, byte marker) {
        this(count, maxLen);
    }
}
