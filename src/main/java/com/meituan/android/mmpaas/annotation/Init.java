/*
 * Marks methods to dispatch as init tasks with an id, priority, dependencies, stage, thread and
 * process options, all readable by reflection at runtime.
 */
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识可以当作init来分发的方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Init {

    /**
     * The only element without a default, so every use must set it.
     */
    String id();

    /**
     * 表示该注册的方法优先级，如果没有指定，则直接用1000代替
     */
    int priority() default 1000;

    String[] dependsInitIds() default {};

    /**
     * 指定在哪一个阶段进行初始化
     */
    String runStage() default "appCreate";

    /**
     * 是否必须在所属阶段内执行完成，默认为是
     */
    boolean mustFinishOnStage() default true;

    boolean runOnUI() default false;

    /**
     * 执行该方法的线程优先级
     */
    int threadPriority() default 5;

    /**
     *  方法只在哪些进程上进行init
     */
    String[] onlyRunOnProcess() default {};

    /**
     * 该方法是否支持在多进程上init，默认为不支持
     */
    boolean supportMultipleProcess() default false;
}
