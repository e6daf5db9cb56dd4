// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahm;

public class MiscFlagSetImpl implements MiscFlagSet {
    @Override
    public boolean miscFirstFlagEnabled() {
        return false;
    }

    @Override
    public boolean miscSecondFlagEnabled() {
        return false;
    }

    @Override
    public boolean miscThirdFlagEnabled() {
        return false;
    }
}
