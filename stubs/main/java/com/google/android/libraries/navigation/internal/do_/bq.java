// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public interface bq {
    java.util.List<com.google.android.libraries.navigation.internal.qe.r> a(ao p0, boolean p1);
}
