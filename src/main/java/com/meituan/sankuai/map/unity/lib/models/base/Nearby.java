package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.Keep;

/**
 * 猜你想去的"周边"入口：是否显示（1 显示）与文字
 */
@Keep
public class Nearby {
    public int show;
    public String text;

    public int getShow() {
        return show;
    }

    public String getText() {
        return text;
    }
}
