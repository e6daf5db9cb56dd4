/*
 * Two boolean queries, exposed statically by GenericFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface GenericFlagSet {
    public boolean genericFlagEnabled();
    public boolean genericOtherFlagEnabled();
}
