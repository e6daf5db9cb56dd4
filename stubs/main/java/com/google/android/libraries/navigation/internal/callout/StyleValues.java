// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public abstract class StyleValues {
    public StyleValues() {
    }
    /**
     * This stub's equals returns false for every argument, even the object itself, whereas the
     * java.lang.Object contract requires equals to be reflexive.
     */
    public boolean equals(Object p0) { return false; }
    com.google.android.libraries.navigation.internal.qe.bb getActiveIcon() { return null; }
    DisplayMode getAlignment() { return null; }
    com.google.android.libraries.navigation.internal.ael.bg getBounds() { return null; }
    com.google.android.libraries.navigation.internal.qe.bb getFallbackIcon() { return null; }
    CalloutInfo getFormat() { return null; }
    com.google.android.libraries.navigation.internal.ael.bg getGeometry() { return null; }
    int getHeight() { return 0; }
    com.google.android.libraries.navigation.internal.qe.bb getIcon() { return null; }
    String getLabel() { return null; }
    CalloutInfoFormat getPosition() { return null; }
    com.google.android.libraries.navigation.internal.aew.df.d getSpan() { return null; }
    int getWidth() { return 0; }
    public int hashCode() { return 0; }
    boolean isBold() { return false; }
    boolean isCentered() { return false; }
    boolean isCompact() { return false; }
    boolean isEnabled() { return false; }
    boolean isItalic() { return false; }
    boolean isRounded() { return false; }
    boolean isUnderlined() { return false; }
    boolean isVisible() { return false; }
    public String toString() { return null; }
}
