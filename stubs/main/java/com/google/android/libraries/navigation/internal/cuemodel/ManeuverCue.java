// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class ManeuverCue {
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        public Builder setType(ManeuverType p0) { return this; }
        public ManeuverCue build() { return new ManeuverCue(); }
    }
}
