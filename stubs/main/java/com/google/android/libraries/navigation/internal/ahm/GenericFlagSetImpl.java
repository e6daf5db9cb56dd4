// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahm;

public class GenericFlagSetImpl implements GenericFlagSet {
    @Override
    public boolean genericFlagEnabled() {
        return false;
    }

    @Override
    public boolean genericOtherFlagEnabled() {
        return false;
    }
}
