// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutElements {
    public static class IconLayer {
        public IconLayer(Object p0, Object p1) {
        }
    }
    public static class ScreenLayer {
        public ScreenLayer(Object p0, Object p1) {
        }
    }
    public static class TextLayer {
        public TextLayer(Object p0, Object p1) {
        }
    }
    public static class ViewportLayer {
        public ViewportLayer(Object p0, Object p1) {
        }
    }
}
