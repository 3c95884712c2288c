package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.Keep;

/**
 * 猜你想去的"地标"入口：是否显示（1 显示）与文字
 */
@Keep
public class LandMark {
    public int show;
    public String text;

    public int getShow() {
        return show;
    }

    public String getText() {
        return text;
    }
}
