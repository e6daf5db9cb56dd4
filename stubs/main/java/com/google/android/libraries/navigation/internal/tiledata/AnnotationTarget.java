// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class AnnotationTarget {
    public static AnnotationTarget DEFAULT_INSTANCE;
    public Condition condition;
    public int bitField0;
    public long featureId;
}
