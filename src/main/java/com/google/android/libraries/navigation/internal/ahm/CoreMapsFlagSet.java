/*
 * Four boolean queries, implemented by CoreMapsFlagsImpl and exposed statically through
 * CoreMapsFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface CoreMapsFlagSet {
    public boolean directResourceFetchingEnabled();
    public boolean disableTilePrefetchDuringAppStartup();
    public boolean enableAgmmAreaStyleTextureShader();
    public boolean enableCalloutToBeNonClobbering();
}
