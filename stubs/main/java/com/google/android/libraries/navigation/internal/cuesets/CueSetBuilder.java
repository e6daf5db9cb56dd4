// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuesets;

public class CueSetBuilder {
    public CueSet build() { return new CueSet(); }
    public CueSetBuilder setLabel(Object p0) { return this; }
    public CueSetBuilder setAnchor(Object p0) { return this; }
    public CueSetBuilder setPriority(Object p0) { return this; }
    public CueSetBuilder setKind(Object p0) { return this; }
    public void setCues(Object p0) { }
}
