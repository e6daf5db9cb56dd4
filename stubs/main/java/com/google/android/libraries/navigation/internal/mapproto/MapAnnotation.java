// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapproto;

public class MapAnnotation {
    public java.util.List<KeyValue> keyValues;
    public static class KeyValue {
        public String key;
        public String value;
    }
}
