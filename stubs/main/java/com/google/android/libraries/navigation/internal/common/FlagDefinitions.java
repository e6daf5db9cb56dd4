// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.common;

public class FlagDefinitions {
    public int getNumber() { return 0; }
    public static class FlagKey {
        public int getNumber() { return 0; }
    }
}
