/*
 * Three boolean queries, exposed statically through MiscFlags.
 */
package com.google.android.libraries.navigation.internal.ahm;

public interface MiscFlagSet {
    public boolean miscFirstFlagEnabled();
    public boolean miscSecondFlagEnabled();
    public boolean miscThirdFlagEnabled();
}
