package com.meituan.android.common.unionid;

import java.util.Map;

/** The device facts the union id is made from. */
public interface IEnvironment {

    Map<String, String> getDefaultEnvironment();
}
