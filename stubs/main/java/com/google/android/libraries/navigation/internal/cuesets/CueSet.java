// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuesets;

public class CueSet {
    public <R> R anchor() { return null; }
    public static CueSetBuilder builder() { return new CueSetBuilder(); }
    public java.util.List cues() { return null; }
    public <R> R kind() { return null; }
    public <R> R label() { return null; }
    public <R> R priority() { return null; }
}
