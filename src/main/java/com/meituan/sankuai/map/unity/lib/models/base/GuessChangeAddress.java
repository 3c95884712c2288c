package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.Keep;

/**
 * 猜你想去的"换个地址"入口
 */
@Keep
public class GuessChangeAddress {
}
