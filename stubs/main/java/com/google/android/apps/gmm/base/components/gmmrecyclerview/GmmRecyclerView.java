// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.base.components.gmmrecyclerview;

public class GmmRecyclerView {
    public static <R> R layout(Object p0, Object p1) { return null; }
}
