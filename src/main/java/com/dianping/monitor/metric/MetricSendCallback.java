/*
 * Declares no methods, only the nested NotSentReason annotation, which is kept in source and
 * dropped by the compiler.
 */
package com.dianping.monitor.metric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MetricSendCallback {
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotSentReason {}

}
