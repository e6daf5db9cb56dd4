package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.featurelayer.dd;

/**
 * Factory for {@link dd} wrappers.
 */
final class r {
    public static final r a = new r();

    private r() {
    }

    public static dd a(com.google.android.libraries.navigation.internal.re.d delegate) {
        return new u(delegate);
    }
}
