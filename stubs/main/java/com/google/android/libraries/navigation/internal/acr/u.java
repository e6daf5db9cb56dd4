// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.featurelayer.dd;

public class u implements dd {
    public u(com.google.android.libraries.navigation.internal.re.d delegate) {
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }
}
