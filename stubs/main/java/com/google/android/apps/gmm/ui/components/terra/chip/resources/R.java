// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.ui.components.terra.chip.resources;

public class R {
    public static class id {
        public static Object horizontal_contained;
    }
    public static class layout {
        public static Object terra_chip_internal;
    }
}
