/*
 * Method annotation kept in class files but not at runtime, tagging HTTP request methods with a
 * module plus optional paths and host.
 */
package com.meituan.android.common.sniffer.annotation.wrap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description:
 * 可用在Http请求的方法上的打点注解
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SnifferHttp {
    String module();
    String[] path() default {""};
    String host() default "";
}
