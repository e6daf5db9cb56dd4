// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface ae {
    com.google.android.libraries.navigation.internal.qe.bh a(java.util.List<com.google.android.libraries.navigation.internal.qe.bh> p0, com.google.android.libraries.geo.mapcore.api.model.y p1);
}
