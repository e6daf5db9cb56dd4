// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class AnnotationContent {
    public static AnnotationContent DEFAULT_INSTANCE;
    public AnnotationShift shift;
    public int typeId;
}
