package com.facebook.react.common.annotations;

/** Stand-in for React Native's marker of a member visible for tests. */
public @interface VisibleForTesting {
}
