/*
 * Annotates method parameters with an id, an optional flag and three name fields; RUNTIME
 * retention lets reflection read them while the app runs.
 */
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 收集标注AutoWired注解的参数
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoWired {

    /**
     * id has no default, so every use must supply it.
     */
    String id();

    boolean optional() default false;

    /**
     * 参数的propArea，默认为空
     */
    String propArea() default "";

    /**
     * 参数的propKey，默认为空
     */
    String propKey() default "";

    /**
     * appSupplyOnly区域名称，默认为空
     */
    String appSupplyOnlyName() default "";
}
