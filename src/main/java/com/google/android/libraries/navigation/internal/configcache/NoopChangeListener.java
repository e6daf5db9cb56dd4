package com.google.android.libraries.navigation.internal.configcache;

/** A ChangeListener with no behavior. */
public final class NoopChangeListener implements ChangeListener {}
