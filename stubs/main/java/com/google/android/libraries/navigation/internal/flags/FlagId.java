// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.ids.Ids;

public class FlagId extends Ids.Id {
    public FlagId(int id) {
    }
}
