package com.sankuai.titans.protocol.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an adapter method whose underlying web kit has no such API.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ApiNotSupport {
}
