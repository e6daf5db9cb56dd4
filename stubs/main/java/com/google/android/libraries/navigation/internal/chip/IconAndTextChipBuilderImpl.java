// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.chip;

public class IconAndTextChipBuilderImpl<T> {
    public IconAndTextChipBuilderImpl() {
    }
    public <R> R withDefaultVisibility(Object p0) { return null; }
}
