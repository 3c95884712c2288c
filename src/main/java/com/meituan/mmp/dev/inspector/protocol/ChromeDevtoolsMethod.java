package com.meituan.mmp.dev.inspector.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to denote Chrome Devtools protocol methods
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ChromeDevtoolsMethod {
}
