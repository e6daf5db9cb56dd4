/*
 * Carries an nm.ae status across processes as a result object; a() exposes it, and parceling is
 * handled by h, which writes it as field 1.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.Parcel;
import android.os.Parcelable;

public final class e extends com.google.android.libraries.navigation.internal.nr.b
    implements com.google.android.libraries.navigation.internal.nm.aa {
  public static final Parcelable.Creator<e> CREATOR;
  
  public final com.google.android.libraries.navigation.internal.nm.ae a;
  
  static {
    new e(com.google.android.libraries.navigation.internal.nm.ae.a);
    // CREATOR is assigned in the static block, so h decodes any e read from a parcel.
    CREATOR = new h();
  }
  
  public e(com.google.android.libraries.navigation.internal.nm.ae status) {
    this.a = status;
  }
  
  @Override
  public final com.google.android.libraries.navigation.internal.nm.ae a() {
    return this.a;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    h.a(this, parcel, flags);
  }
}
