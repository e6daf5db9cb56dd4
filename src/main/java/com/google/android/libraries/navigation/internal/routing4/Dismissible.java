package com.google.android.libraries.navigation.internal.routing4;

/** Object that can be dismissed */
public interface Dismissible {

  void dismiss();

}
