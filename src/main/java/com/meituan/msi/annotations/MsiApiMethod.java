package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an MSI API class as the API {@link #name()}: the runtime finds it by that name
 * (and {@link #scope()}), decodes the call's JSON into {@link #request()} and hands the method its context.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsiApiMethod {
    String name();

    Class<?> request() default Void.class;

    Class<?> response() default Void.class;

    String scope() default "";

    boolean onUiThread() default false;
}
