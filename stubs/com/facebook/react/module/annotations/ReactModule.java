package com.facebook.react.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for React Native's marker of a module's JS name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReactModule {
    String name();
}
