package com.meituan.grocery.common.shadow.fragment;

/**
 * 用于生成FragmentShadow的工厂类
 *
 */
public interface IFragmentShadowFactory {
    Class<? extends FragmentShadow>[] getFragmentShadows();
}
