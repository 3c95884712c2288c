package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The rule the runtime checks on a param field before the API runs: present when {@link #required()},
 * one of {@link #in()} when that is given, a number within {@link #min()}..{@link #max()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MsiParamChecker {
    boolean required() default false;

    String[] in() default {};

    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;
}
