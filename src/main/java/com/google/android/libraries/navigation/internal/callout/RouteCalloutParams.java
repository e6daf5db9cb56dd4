/*
 * Holds twenty immutable callout settings and exposes them through the StyleValues accessors,
 * which pair with fields by a fixed mapping rather than by name: for example, getWidth returns
 * distanceInMeters and getHeight returns timeInSeconds. equals compares against any StyleValues
 * through those accessors, and hashCode mixes the same twenty fields, so equal objects of this
 * class hash alike. Only weather, selectedRouteSemanticLabelTripId and subTextStyle may be null;
 * the other object fields are dereferenced unconditionally in equals and hashCode. Instances come
 * only through the package-private constructor, which stores arguments as given.
 */
package com.google.android.libraries.navigation.internal.callout;

import com.google.android.libraries.navigation.internal.aew.df;

final class RouteCalloutParams extends StyleValues {
    /**
     * Returned by getGeometry; must be non-null, since equals and hashCode call its methods
     * directly.
     */
    private final com.google.android.libraries.navigation.internal.ael.bg shortSpacer;
    /**
     * Returned by getSpan; may be null, which equals, hashCode and toString each handle.
     */
    private final df.d weather;
    /**
     * Returned by getLabel; may be null, and then prints as null in toString.
     */
    private final String selectedRouteSemanticLabelTripId;
    /**
     * Returned by getIcon; must be non-null.
     */
    private final com.google.android.libraries.navigation.internal.qe.bb backgroundStyle;
    /**
     * Returned by getFallbackIcon; must be non-null.
     */
    private final com.google.android.libraries.navigation.internal.qe.bb textStyle;
    /**
     * Returned by getActiveIcon; the only nullable style.
     */
    private final com.google.android.libraries.navigation.internal.qe.bb subTextStyle;
    /**
     * Returned by getBounds; must be non-null.
     */
    private final com.google.android.libraries.navigation.internal.ael.bg spacer;
    /**
     * displayMode, calloutInfo and calloutInfoFormat are compared with equals and hashed directly,
     * so none of them may be null.
     */
    private final DisplayMode displayMode;
    private final CalloutInfo calloutInfo;
    private final CalloutInfoFormat calloutInfoFormat;
    private final boolean useLightIcon;
    private final boolean isSelectedRouteCallout;
    private final int timeInSeconds;
    private final int distanceInMeters;
    private final boolean isNightEnabled;
    private final boolean useRelativeUnits;
    private final boolean isSatelliteEnabled;
    private final boolean isNavigating;
    private final boolean isCarProjectedOrEmbeddedMap;
    private final boolean isOfflineRoute;

    /**
     * The width accessor reports distanceInMeters.
     */
    @Override
    final int getWidth() {
        return this.distanceInMeters;
    }

    /**
     * The height accessor reports timeInSeconds.
     */
    @Override
    final int getHeight() {
        return this.timeInSeconds;
    }

    /**
     * Reports calloutInfo; getPosition reports calloutInfoFormat.
     */
    @Override
    final CalloutInfo getFormat() {
        return this.calloutInfo;
    }

    /**
     * Reports useRelativeUnits.
     */
    @Override
    final boolean isCompact() {
        return this.useRelativeUnits;
    }

    /**
     * Reports isCarProjectedOrEmbeddedMap.
     */
    @Override
    final boolean isVisible() {
        return this.isCarProjectedOrEmbeddedMap;
    }

    /**
     * Reports isNavigating.
     */
    @Override
    final boolean isBold() {
        return this.isNavigating;
    }

    /**
     * Reports isNightEnabled.
     */
    @Override
    final boolean isItalic() {
        return this.isNightEnabled;
    }

    /**
     * Reports isOfflineRoute.
     */
    @Override
    final boolean isUnderlined() {
        return this.isOfflineRoute;
    }

    /**
     * Reports calloutInfoFormat, not calloutInfo.
     */
    @Override
    final CalloutInfoFormat getPosition() {
        return this.calloutInfoFormat;
    }

    /**
     * Reports displayMode.
     */
    @Override
    final DisplayMode getAlignment() {
        return this.displayMode;
    }

    /**
     * Reports backgroundStyle.
     */
    @Override
    final com.google.android.libraries.navigation.internal.qe.bb getIcon() {
        return this.backgroundStyle;
    }

    /**
     * Reports subTextStyle, so it may return null.
     */
    @Override
    final com.google.android.libraries.navigation.internal.qe.bb getActiveIcon() {
        return this.subTextStyle;
    }

    /**
     * Reports textStyle.
     */
    @Override
    final com.google.android.libraries.navigation.internal.qe.bb getFallbackIcon() {
        return this.textStyle;
    }

    /**
     * Reports isSatelliteEnabled.
     */
    @Override
    final boolean isCentered() {
        return this.isSatelliteEnabled;
    }

    /**
     * Reports isSelectedRouteCallout.
     */
    @Override
    final boolean isRounded() {
        return this.isSelectedRouteCallout;
    }

    /**
     * Reports useLightIcon.
     */
    @Override
    final boolean isEnabled() {
        return this.useLightIcon;
    }

    /**
     * Reports shortSpacer, while getBounds reports spacer.
     */
    @Override
    final com.google.android.libraries.navigation.internal.ael.bg getGeometry() {
        return this.shortSpacer;
    }

    /**
     * Reports spacer.
     */
    @Override
    final com.google.android.libraries.navigation.internal.ael.bg getBounds() {
        return this.spacer;
    }

    /**
     * Reports weather, possibly null.
     */
    @Override
    final df.d getSpan() {
        return this.weather;
    }

    /**
     * Reports selectedRouteSemanticLabelTripId, possibly null.
     */
    @Override
    final String getLabel() {
        return this.selectedRouteSemanticLabelTripId;
    }

    /**
     * Mixes all twenty fields in a fixed order by XOR-ing in each field's hash, then multiplying
     * by 1000003 and letting int overflow wrap; booleans add 1231 for true and 1237 for false, as
     * Boolean.hashCode does. After the first step, for instance, hash is (1000003 ^
     * displayMode.hashCode()) * 1000003.
     */
    @Override
    public final int hashCode() {
        int hash = 1000003;
        hash ^= this.displayMode.hashCode();
        hash *= 1000003;
        hash ^= this.calloutInfo.hashCode();
        hash *= 1000003;
        hash ^= this.calloutInfoFormat.hashCode();
        hash *= 1000003;
        hash ^= this.isSelectedRouteCallout ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.isSatelliteEnabled ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.timeInSeconds;
        hash *= 1000003;
        hash ^= this.distanceInMeters;
        hash *= 1000003;
        hash ^= this.isNightEnabled ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.useRelativeUnits ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.isNavigating ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.isCarProjectedOrEmbeddedMap ? 1231 : 1237;
        hash *= 1000003;
        hash ^= this.isOfflineRoute ? 1231 : 1237;
        hash *= 1000003;
        com.google.android.libraries.navigation.internal.afw.ap weather = this.weather;
        // weather is read through its afw.ap type; a null weather contributes 0, as do a null
        // label and a null subTextStyle below.
        hash = (hash ^ (weather == null ? 0 : weather.hashCode())) * 1000003;
        String selectedRouteSemanticLabelTripId = this.selectedRouteSemanticLabelTripId;
        hash ^= selectedRouteSemanticLabelTripId == null ? 0 : selectedRouteSemanticLabelTripId.hashCode();
        hash *= 1000003;
        hash ^= this.backgroundStyle.hashCode();
        hash *= 1000003;
        hash ^= this.textStyle.hashCode();
        hash *= 1000003;
        com.google.android.libraries.navigation.internal.qe.bb subTextStyle = this.subTextStyle;
        hash = (hash ^ (subTextStyle == null ? 0 : subTextStyle.hashCode())) * 1000003;
        // Uses the same boolean mapping as the other fields, written with the condition negated.
        hash ^= !this.useLightIcon ? 1237 : 1231;
        hash *= 1000003;
        hash ^= this.spacer.hashCode();
        // Because * binds tighter than ^, this is (hash * 1000003) ^ shortSpacer.hashCode(), so
        // the last field is not multiplied afterward.
        return hash * 1000003 ^ this.shortSpacer.hashCode();
    }

    /**
     * Lists all twenty fields by name, in the same order as hashCode; null references print as
     * null.
     */
    @Override
    public final String toString() {
        String displayMode = String.valueOf(this.displayMode);
        String calloutInfo = String.valueOf(this.calloutInfo);
        String calloutInfoFormat = String.valueOf(this.calloutInfoFormat);
        boolean isSelectedRouteCallout = this.isSelectedRouteCallout;
        boolean isSatelliteEnabled = this.isSatelliteEnabled;
        int timeInSeconds = this.timeInSeconds;
        int distanceInMeters = this.distanceInMeters;
        boolean isNightEnabled = this.isNightEnabled;
        boolean useRelativeUnits = this.useRelativeUnits;
        boolean isNavigating = this.isNavigating;
        boolean isCarProjectedOrEmbeddedMap = this.isCarProjectedOrEmbeddedMap;
        boolean isOfflineRoute = this.isOfflineRoute;
        String weather = String.valueOf(this.weather);
        String selectedRouteSemanticLabelTripId = this.selectedRouteSemanticLabelTripId;
        String backgroundStyle = String.valueOf(this.backgroundStyle);
        String textStyle = String.valueOf(this.textStyle);
        String subTextStyle = String.valueOf(this.subTextStyle);
        boolean useLightIcon = this.useLightIcon;
        String spacer = String.valueOf(this.spacer);
        String shortSpacer = String.valueOf(this.shortSpacer);
        // Presizes from the string parts plus a fixed 508; ints and booleans are not counted, and
        // StringBuilder grows if the estimate is short. A null label adds 4, the length of null.
        StringBuilder builder = new StringBuilder(String.valueOf(displayMode).length() + 508 + String.valueOf(calloutInfo).length() + String.valueOf(calloutInfoFormat).length() + String.valueOf(weather).length() + String.valueOf(selectedRouteSemanticLabelTripId).length() + backgroundStyle.length() + textStyle.length() + subTextStyle.length() + spacer.length() + shortSpacer.length());
        builder.append("RouteCalloutParams{displayMode=");
        builder.append(displayMode);
        builder.append(", calloutInfo=");
        builder.append(calloutInfo);
        builder.append(", calloutInfoFormat=");
        builder.append(calloutInfoFormat);
        builder.append(", isSelectedRouteCallout=");
        builder.append(isSelectedRouteCallout);
        builder.append(", isSatelliteEnabled=");
        builder.append(isSatelliteEnabled);
        builder.append(", timeInSeconds=");
        builder.append(timeInSeconds);
        builder.append(", distanceInMeters=");
        builder.append(distanceInMeters);
        builder.append(", isNightEnabled=");
        builder.append(isNightEnabled);
        builder.append(", useRelativeUnits=");
        builder.append(useRelativeUnits);
        builder.append(", isNavigating=");
        builder.append(isNavigating);
        builder.append(", isCarProjectedOrEmbeddedMap=");
        builder.append(isCarProjectedOrEmbeddedMap);
        builder.append(", isOfflineRoute=");
        builder.append(isOfflineRoute);
        builder.append(", weather=");
        builder.append(weather);
        builder.append(", selectedRouteSemanticLabelTripId=");
        builder.append(selectedRouteSemanticLabelTripId);
        builder.append(", backgroundStyle=");
        builder.append(backgroundStyle);
        builder.append(", textStyle=");
        builder.append(textStyle);
        builder.append(", subTextStyle=");
        builder.append(subTextStyle);
        builder.append(", useLightIcon=");
        builder.append(useLightIcon);
        builder.append(", spacer=");
        builder.append(spacer);
        builder.append(", shortSpacer=");
        builder.append(shortSpacer);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Accepts any StyleValues, not just this class, and reads the other side through accessors
     * using the same field mapping as the getters; the first check casts explicitly, and later
     * checks use the pattern variable end. The three nullable fields match when both are null,
     * while the rest call equals on this object's field. As a result, a different StyleValues
     * subclass with matching accessor values compares equal from this side.
     */
    @Override
    public final boolean equals(Object other) {
        return other == this
                || other instanceof StyleValues end
                && this.displayMode.equals(((StyleValues) other).getAlignment())
                && this.calloutInfo.equals(end.getFormat())
                && this.calloutInfoFormat.equals(end.getPosition())
                && this.isSelectedRouteCallout == end.isRounded()
                && this.isSatelliteEnabled == end.isCentered()
                && this.timeInSeconds == end.getHeight()
                && this.distanceInMeters == end.getWidth()
                && this.isNightEnabled == end.isItalic()
                && this.useRelativeUnits == end.isCompact()
                && this.isNavigating == end.isBold()
                && this.isCarProjectedOrEmbeddedMap == end.isVisible()
                && this.isOfflineRoute == end.isUnderlined()
                && (this.weather == null ? end.getSpan() == null : this.weather.equals(end.getSpan()))
                && (this.selectedRouteSemanticLabelTripId == null ? end.getLabel() == null : this.selectedRouteSemanticLabelTripId.equals(end.getLabel()))
                && this.backgroundStyle.equals(end.getIcon())
                && this.textStyle.equals(end.getFallbackIcon())
                && (this.subTextStyle == null ? end.getActiveIcon() == null : this.subTextStyle.equals(end.getActiveIcon()))
                && this.useLightIcon == end.isEnabled()
                && this.spacer.equals(end.getBounds())
                && this.shortSpacer.equals(end.getGeometry());
    }

    /**
     * Package-level entry point; the trailing byte is never read and only tells this overload
     * apart from the private one.
     */
    RouteCalloutParams(DisplayMode displayMode, CalloutInfo calloutInfo, CalloutInfoFormat calloutInfoFormat, boolean isSelectedRouteCallout, boolean isSatelliteEnabled, int timeInSeconds, int distanceInMeters, boolean isNightEnabled, boolean useRelativeUnits, boolean isNavigating, boolean isCarProjectedOrEmbeddedMap, boolean isOfflineRoute, df.d weather, String selectedRouteSemanticLabelTripId, com.google.android.libraries.navigation.internal.qe.bb backgroundStyle, com.google.android.libraries.navigation.internal.qe.bb textStyle, com.google.android.libraries.navigation.internal.qe.bb subTextStyle, boolean useLightIcon, com.google.android.libraries.navigation.internal.ael.bg spacer, com.google.android.libraries.navigation.internal.ael.bg shortSpacer, byte unused) {
        this(displayMode, calloutInfo, calloutInfoFormat, isSelectedRouteCallout, isSatelliteEnabled, timeInSeconds, distanceInMeters, isNightEnabled, useRelativeUnits, isNavigating, isCarProjectedOrEmbeddedMap, isOfflineRoute, weather, selectedRouteSemanticLabelTripId, backgroundStyle, textStyle, subTextStyle, useLightIcon, spacer, shortSpacer);
    }

    /**
     * Stores each reference as given, with no null check, so the non-null rules above depend on
     * callers.
     */
    private RouteCalloutParams(DisplayMode displayMode, CalloutInfo calloutInfo, CalloutInfoFormat calloutInfoFormat, boolean isSelectedRouteCallout, boolean isSatelliteEnabled, int timeInSeconds, int distanceInMeters, boolean isNightEnabled, boolean useRelativeUnits, boolean isNavigating, boolean isCarProjectedOrEmbeddedMap, boolean isOfflineRoute, df.d weather, String selectedRouteSemanticLabelTripId, com.google.android.libraries.navigation.internal.qe.bb backgroundStyle, com.google.android.libraries.navigation.internal.qe.bb textStyle, com.google.android.libraries.navigation.internal.qe.bb subTextStyle, boolean useLightIcon, com.google.android.libraries.navigation.internal.ael.bg spacer, com.google.android.libraries.navigation.internal.ael.bg shortSpacer) {
        this.displayMode = displayMode;
        this.calloutInfo = calloutInfo;
        this.calloutInfoFormat = calloutInfoFormat;
        this.isSelectedRouteCallout = isSelectedRouteCallout;
        this.isSatelliteEnabled = isSatelliteEnabled;
        this.timeInSeconds = timeInSeconds;
        this.distanceInMeters = distanceInMeters;
        this.isNightEnabled = isNightEnabled;
        this.useRelativeUnits = useRelativeUnits;
        this.isNavigating = isNavigating;
        this.isCarProjectedOrEmbeddedMap = isCarProjectedOrEmbeddedMap;
        this.isOfflineRoute = isOfflineRoute;
        this.weather = weather;
        this.selectedRouteSemanticLabelTripId = selectedRouteSemanticLabelTripId;
        this.backgroundStyle = backgroundStyle;
        this.textStyle = textStyle;
        this.subTextStyle = subTextStyle;
        this.useLightIcon = useLightIcon;
        this.spacer = spacer;
        this.shortSpacer = shortSpacer;
    }
}
