package com.google.android.libraries.navigation.internal.routing4;

/** Listener that is both finishable and notified of state changes. */
public interface CombinedListener extends Finishable, StateListener {

}
