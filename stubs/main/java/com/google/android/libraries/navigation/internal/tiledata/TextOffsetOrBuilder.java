// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class TextOffsetOrBuilder {
    public <R> R getLineOffset() { return null; }
    public <R> R getVerticalOffset() { return null; }
}
