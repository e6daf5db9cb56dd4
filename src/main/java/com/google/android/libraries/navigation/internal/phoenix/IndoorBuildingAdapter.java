/*
 * Adapts an indoor building object from the re package to the db interface. Its four accessors
 * read the building held by this adapter: a() returns d_3, c() returns a_6 and d() returns c_3.
 * b() is the only one that builds anything: it wraps each level in field b through
 * WrapperFactory.wrap and returns the result of dy.a.
 */
package com.google.android.libraries.navigation.internal.phoenix;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.acj.r;
import com.google.android.libraries.navigation.internal.featurelayer.db;
import com.google.android.libraries.navigation.internal.featurelayer.dd;

import java.util.ArrayList;
import java.util.List;

public final class IndoorBuildingAdapter implements db {

  private final com.google.android.libraries.navigation.internal.re.b building;

  private final WrapperFactory shim;

  public IndoorBuildingAdapter(
    com.google.android.libraries.navigation.internal.re.b phoenixIndoorBuilding) {
    // The public constructor always supplies WrapperFactory.instance; only the private constructor
    // takes another factory.
    this(phoenixIndoorBuilding, WrapperFactory.instance);
  }

  private IndoorBuildingAdapter(
      com.google.android.libraries.navigation.internal.re.b phoenixIndoorBuilding,
      WrapperFactory shim) {
    // Stores what a() returns on the value from r.a, not the argument as passed in.
    this.building = r.a(phoenixIndoorBuilding, "phoenixIndoorBuilding").a();
    this.shim = r.a(shim, "shim");
  }

  @Override
  public final int a() {
    return this.building.d_3;
  }

  @Override
  public final dy<? extends dd> b() {
    dy<com.google.android.libraries.navigation.internal.re.d> phoenixIndoorLevels =
        this.building.b;
    // Sized to the level count; the list keeps source order, so entry i wraps level i before it is
    // handed to dy.a.
    List<dd> list = new ArrayList<>(phoenixIndoorLevels.size());
    for (com.google.android.libraries.navigation.internal.re.d phoenixIndoorLevel :
        phoenixIndoorLevels) {
      list.add(WrapperFactory.wrap(phoenixIndoorLevel));
    }
    return dy.a(list);
  }

  @Override
  public final Object c() {
    return this.building.a_6;
  }

  @Override
  public final boolean d() {
    return this.building.c_3;
  }
}
