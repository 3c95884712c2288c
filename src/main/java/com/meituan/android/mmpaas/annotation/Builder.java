/*
 * Runtime-visible marker for constructors or methods that build a value for a named target
 * parameter.
 */
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注用于构造目标参数的构造方法和方法
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Builder {

    // Only dependsInitIds has a default; the other four elements must be given.
    String id();

    String targetMethod();

    String targetParameter();

    Class<?> targetType();

    String[] dependsInitIds() default {};
}
