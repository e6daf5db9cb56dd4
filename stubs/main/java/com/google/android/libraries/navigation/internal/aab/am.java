// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class am {
    public static am a(Object self) {
        return null;
    }

    public am a(String name, Object value) {
        return this;
    }
}
