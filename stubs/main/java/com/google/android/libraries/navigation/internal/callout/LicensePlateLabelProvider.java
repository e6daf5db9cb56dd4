// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public abstract class LicensePlateLabelProvider {
    public LicensePlateLabelProvider(Object p0, Object p1) {
    }
    protected LicensePlateLabelProvider() {
    }
}
