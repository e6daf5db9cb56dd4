package com.google.android.libraries.navigation.internal.sensors;

/**
 * Empty event.
 */
public final class NoOpEvent implements com.google.android.libraries.navigation.internal.events.Event {}
