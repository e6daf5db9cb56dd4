// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nm;

import android.os.Parcelable;

public class ae {
    public static final Parcelable.Creator<ae> CREATOR = null;
    public static ae a;
    public static ae c;
}
