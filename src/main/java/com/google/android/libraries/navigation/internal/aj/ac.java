/*
 * Builds the qb.a module by passing the seven inputs to rf.b in the order given; af reaches this
 * step and wraps the result with g.b.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.geo.mapcore.api.model.ba;
import com.google.android.libraries.navigation.internal.qb.a;
import com.google.android.libraries.navigation.internal.si.bi;
import com.google.android.libraries.navigation.internal.si.bj;
import com.google.android.libraries.navigation.internal.sl.h;

public final class ac {
    public static a a(com.google.android.libraries.navigation.internal.qc.b engine, h config, bj settings, bi options, com.google.android.libraries.navigation.internal.sj.b session, com.google.android.libraries.navigation.internal.so.b store, ba model) {
        // Each call constructs a new rf.b, and nothing is reused across calls.
        return new com.google.android.libraries.navigation.internal.rf.b(engine, config, settings, options, session, store, model);
    }
}
