package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 路线报错的一类问题：说明文字与图标
 */
@Keep
public class RouteFeedbackModel {
    public String text;
    public int image;

    public RouteFeedbackModel(String text, int image) {
        this.text = text;
        this.image = image;
    }

    @Override
    public String toString() {
        return text;
    }
}
