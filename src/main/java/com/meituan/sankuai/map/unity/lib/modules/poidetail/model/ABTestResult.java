package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * AB 分流结果（dispatch）：打车与搜索列表各自的分组
 */
@Keep
public class ABTestResult {
    public Strategy taxi;
    public Strategy searchlist;

    public Strategy getTaxi() {
        return taxi;
    }

    public Strategy getSearchlist() {
        return searchlist;
    }

    /** 一个实验的分组序号 */
    @Keep
    public static class Strategy {
        public int gindex;

        public int getGindex() {
            return gindex;
        }
    }
}
