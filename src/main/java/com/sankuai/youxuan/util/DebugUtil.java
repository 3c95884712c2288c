package com.sankuai.youxuan.util;

import com.meituan.grocery.common.biz.utils.DebugSwitch;

/** The app's debug switch ({@link DebugSwitch}). */
public class DebugUtil extends DebugSwitch {
}
