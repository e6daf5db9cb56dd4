// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class Annotation {
    public Object content;
    public Object maxZoom;
    public Object minZoom;
    public Object requiredFeatureId;
    public Object target;
}
