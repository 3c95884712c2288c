package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.Keep;

/**
 * 行政区：名称、编码与级别
 */
@Keep
public class Admin {
    public String name;
    public String adcode;
    public String level;

    public String getName() {
        return name;
    }

    /** 行政级别（"5" 为城市） */
    public String getAdminLevel() {
        return level;
    }
}
