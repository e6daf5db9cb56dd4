package com.google.android.libraries.navigation.internal.events;

/** Defines an event that can be dispatched and handled. */
public interface Event {

}
