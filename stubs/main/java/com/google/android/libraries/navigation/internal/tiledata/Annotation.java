// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class Annotation {
    public AnnotationContent content;
    public Object maxZoom;
    public Object minZoom;
    public long requiredFeatureId;
    public AnnotationTarget target;
}
