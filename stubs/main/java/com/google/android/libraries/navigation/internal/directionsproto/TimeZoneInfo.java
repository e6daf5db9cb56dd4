// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directionsproto;

public class TimeZoneInfo {
    public static final TimeZoneInfo DEFAULT_INSTANCE = null;
    public String id;
    public Object style;
}
