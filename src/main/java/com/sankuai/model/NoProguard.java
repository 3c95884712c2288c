package com.sankuai.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose names must survive shrinking (it is read by reflection, e.g. by Gson). */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface NoProguard {
}
