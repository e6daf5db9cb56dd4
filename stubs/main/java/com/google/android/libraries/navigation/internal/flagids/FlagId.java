// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.flagids;

import com.google.android.libraries.navigation.internal.flags.FlagDefinitions;

public class FlagId extends FlagDefinitions.FlagKey {
    public FlagId(int id) {
    }
}
