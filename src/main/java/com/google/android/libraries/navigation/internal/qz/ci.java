/*
 * Accepts a label only when j.a passes for the stored feature id, the label is non-null, ah() is
 * false, e() equals that id, and its bounds report d().
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.au;

final class ci implements au {
    private final long a;

    ci(long featureId) {
        a = featureId;
    }

    private final boolean a(com.google.android.libraries.navigation.internal.labels.ep label) {
        return com.google.android.libraries.geo.mapcore.api.model.j.a(a) && label != null && !label.ah() && label.e() == a
                && label.g().d();
    }

    @Override
    public final boolean a(Object candidate) {
        return a((com.google.android.libraries.navigation.internal.labels.ep) candidate);
    }
}
