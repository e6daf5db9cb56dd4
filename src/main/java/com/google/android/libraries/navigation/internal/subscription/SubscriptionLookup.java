/*
 * Looks up the cached da for a subscription key; SubscriptionRegistry implements it.
 */
package com.google.android.libraries.navigation.internal.subscription;

import com.google.android.libraries.navigation.internal.aid.da;

public interface SubscriptionLookup {
    da getCached(long subscriptionKey);
}
