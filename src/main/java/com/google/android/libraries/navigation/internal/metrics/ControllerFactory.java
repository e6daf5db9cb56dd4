/*
 * Builds at instances from eight injected providers plus a controller and rejects nulls early. The
 * constructor checks the providers themselves, and create checks each value they return at call
 * time and the controller, so a provider that was present at construction can still cause a
 * failure if it yields null later.
 */
package com.google.android.libraries.navigation.internal.metrics;

import android.app.Application;

import com.google.android.libraries.navigation.internal.metrics.at;
import com.google.android.libraries.navigation.internal.metrics.be;

public final class ControllerFactory {
    private final com.google.android.libraries.navigation.internal.aig.a<Application> applicationProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<be> primesProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iy.h>> eventBusProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> schedulerProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.wk.b>> initializerProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> vehicleProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.kl.v> osProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mq.a> primaryStoreProvider;

    /**
     * Calls each provider's a() on every create, so each at receives the providers' current values
     * in a fixed order; the indices 1 to 9 reported on failure match these argument positions.
     */
    public final at create(BasicClearcutControllerImpl controller) {
        return new at(checkNotNull(applicationProvider.a(), 1), checkNotNull(primesProvider.a(), 2),
                checkNotNull(eventBusProvider.a(), 3), checkNotNull(schedulerProvider.a(), 4),
                checkNotNull(initializerProvider.a(), 5), checkNotNull(vehicleProvider.a(), 6),
                checkNotNull(osProvider.a(), 7), checkNotNull(primaryStoreProvider.a(), 8),
                checkNotNull(controller, 9));
    }

    /**
     * Returns the value unchanged. On null it throws a NullPointerException whose message ends
     * with the index; for example, a missing scheduler ends the message with "Argument index: 4".
     */
    private static <T> T checkNotNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + index);
        }
        return value;
    }

    /**
     * Uses the same numbering 1 to 8 as create, so an index in the message identifies the same
     * dependency whether it failed here or at create time.
     */
    public ControllerFactory(
            com.google.android.libraries.navigation.internal.aig.a<Application> applicationProvider,
            com.google.android.libraries.navigation.internal.aig.a<be> primesProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iy.h>> eventBusProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> schedulerProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.wk.b>> initializerProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> vehicleProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.kl.v> osProvider,
            com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mq.a> primaryStoreProvider) {
        this.applicationProvider = checkNotNull(applicationProvider, 1);
        this.primesProvider = checkNotNull(primesProvider, 2);
        this.eventBusProvider = checkNotNull(eventBusProvider, 3);
        this.schedulerProvider = checkNotNull(schedulerProvider, 4);
        this.initializerProvider = checkNotNull(initializerProvider, 5);
        this.vehicleProvider = checkNotNull(vehicleProvider, 6);
        this.osProvider = checkNotNull(osProvider, 7);
        this.primaryStoreProvider = checkNotNull(primaryStoreProvider, 8);
    }
}
