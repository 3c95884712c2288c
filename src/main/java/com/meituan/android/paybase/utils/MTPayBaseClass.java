package com.meituan.android.paybase.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a pay SDK class whose {@link MTPayNeedToPersist} fields are kept across a restart of its screen.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MTPayBaseClass {
}
