package com.meituan.mmp.dev.json.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps this readable by reflection; required defaults to false.
 */
@Retention (RetentionPolicy.RUNTIME)
public @interface JsonProperty {
    /**
     * Denotes if this property is required.
     */
    boolean required () default false;
}
