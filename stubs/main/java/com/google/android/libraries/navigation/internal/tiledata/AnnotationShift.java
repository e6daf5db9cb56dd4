// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class AnnotationShift {
    public static AnnotationShift DEFAULT_INSTANCE;
    public int attributeId;
}
