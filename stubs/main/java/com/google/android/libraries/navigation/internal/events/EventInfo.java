// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.events;

public class EventInfo extends com.google.android.libraries.navigation.internal.afw.ap {
    public int eventType;
    public int presenceBits;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
