/*
 * Adds a frame count to one of four metric counters taken from the supplied parameters, choosing
 * the counter by the ordinal of the enum that mode.a() returns.
 */
package com.google.android.libraries.navigation.internal.frame;

import com.google.android.libraries.navigation.internal.metrics.ap;
import com.google.android.libraries.navigation.internal.mo.o;
import com.google.android.libraries.navigation.internal.rw.cd;

public final class FrameCounterUpdater {
    // Each mode ordinal has its own counter.
    public static void updateCounter(com.google.android.libraries.navigation.internal.mm.a params, int count, cd mode) {
        // Ordinals 0 to 3 each map to a different key of o. The object fetched for that key is
        // cast to ap, and the count goes to its b method.
        switch (mode.a().ordinal()) {
            case 0:
                ((ap) params.a(o.aj)).b(count);
                return;
            case 1:
                ((ap) params.a(o.ai)).b(count);
                return;
            case 2:
                ((ap) params.a(o.ak)).b(count);
                return;
            case 3:
                ((ap) params.a(o.ah)).b(count);
                return;
            // Any other ordinal records nothing.
            default:
                return;
        }
    }
}
