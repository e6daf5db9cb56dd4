/*
 * One boolean query, forwarded by ExtraFlags to its backing implementation.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface ExtraFlagSet {
    public boolean extraFlagEnabled();
}
