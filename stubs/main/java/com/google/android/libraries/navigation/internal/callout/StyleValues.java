// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public abstract class StyleValues {
    public StyleValues() {
    }
    public boolean equals(Object p0) { return false; }
    public com.google.android.libraries.navigation.internal.qe.bb getActiveIcon() { return null; }
    public DisplayMode getAlignment() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bg getBounds() { return null; }
    public com.google.android.libraries.navigation.internal.qe.bb getFallbackIcon() { return null; }
    public CalloutInfo getFormat() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bg getGeometry() { return null; }
    public int getHeight() { return 0; }
    public com.google.android.libraries.navigation.internal.qe.bb getIcon() { return null; }
    public String getLabel() { return null; }
    public CalloutInfoFormat getPosition() { return null; }
    public com.google.android.libraries.navigation.internal.aew.df.d getSpan() { return null; }
    public int getWidth() { return 0; }
    public int hashCode() { return 0; }
    public boolean isBold() { return false; }
    public boolean isCentered() { return false; }
    public boolean isCompact() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isItalic() { return false; }
    public boolean isRounded() { return false; }
    public boolean isUnderlined() { return false; }
    public boolean isVisible() { return false; }
    public String toString() { return null; }
}
