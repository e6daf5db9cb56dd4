// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuesets;

public class CueSetBuilder {
    public <R> R build() { return null; }
    public void setCues(Object p0) { }
}
