/*
 * Declares a configuration manager contract whose only shown member is a source-level cache-level
 * annotation.
 */
package com.sankuai.base.iservices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IConfigManager {

    @Retention(RetentionPolicy.SOURCE)
    @interface CacheLevel {
    }
}
