/*
 * Factory contract that returns an array of ActivityShadow subclasses, as Class objects, for the
 * caller to use.
 */
package com.meituan.grocery.common.shadow.activity;

/**
 * 用于生成ActivityShadow的工厂类
 *
 */
public interface IActivityShadowFactory {
    Class<? extends ActivityShadow>[] getActivityShadows();
}
