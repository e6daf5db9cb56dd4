// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapproto;

public class MapAnnotation {
    public Object keyValues;
    public static class KeyValue {
        public Object key;
        public Object value;
    }
}
