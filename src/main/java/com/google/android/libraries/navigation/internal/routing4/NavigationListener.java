package com.google.android.libraries.navigation.internal.routing4;

import android.content.Intent;

/**
 * A NavigationListener receives lifecycle updates and intents for navigation.
 */
public interface NavigationListener {

  /**
   * @return true if this NavigationListener is active
   */
  public boolean isActive();

  /**
   * Called to handle the provided intent.
   * @param intentCode The code for what type of intent to be executed
   * @param intent The intent to execute
   */
  void onIntent(com.google.android.libraries.navigation.internal.ue.c intentCode, Intent intent);

  /** Called on start. */
  void onStart();

  /** Called on stop. */
  void onStop();

  /** Called on pause. */
  void onPause();

  /** Called on resume. */
  void onResume();

  /** Called on destroy. */
  void onDestroy();

}
