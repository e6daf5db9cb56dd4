// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class LaneCue {
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        public Builder setShape(LaneShape p0) { return this; }
        public Builder setSide(LaneSide p0) { return this; }
        public Builder setHighlighted(boolean p0) { return this; }
        public LaneCue build() { return new LaneCue(); }
    }
}
