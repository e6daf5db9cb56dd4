/*
 * Crash-loop handler for ANR events: the no-argument constructor builds a counter named
 * "anr-crashloop" for the ANR crash type and a policy from 5 and the ANR setting, while reset does
 * nothing.
 */
package com.google.android.apps.gmm.recovery.crashloop;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.n;
import com.google.android.libraries.navigation.internal.hr.b;
import com.google.android.libraries.navigation.internal.hr.d;
import com.google.android.libraries.navigation.internal.ht.c;

final class AnrCrashLoop implements CrashLoopHandler {
    private int count = -1;

    @Override
    public final void reset(Context context) {
    }

    AnrCrashLoop() {
        this(new d("anr-crashloop", n.a.ANR), new c(5, CrashLoopSettings.ANR));
    }

    private AnrCrashLoop(b counter, com.google.android.libraries.navigation.internal.ht.b policy) {
    }
}
