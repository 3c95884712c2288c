/*
 * Declares two annotation types with no members, kept only in source and absent from class files.
 */
package com.meituan.metrics.speedmeter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MetricsSpeedMeterType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MetricsSpeedMeter {
    }

}
