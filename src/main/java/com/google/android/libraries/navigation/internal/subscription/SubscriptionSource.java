package com.google.android.libraries.navigation.internal.subscription;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.ael.cs;
import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.rw.bx;

/**
 * Supplies the style, the subscription features and the per-key transform ids that a listener is
 * registered with.
 */
public interface SubscriptionSource {
    bx getStyle();
    dy<cs> getFeatures();
    /**
     * Keys are the ids the listener is bound under. Values are compared with the registry's
     * current lookup to decide whether to notify.
     */
    eb<Long, da> getTransformMap();
}
