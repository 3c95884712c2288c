package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 路线页起终点变化的通知："lng,lat"
 */
@Keep
public class PointGatherModel {
    public final String startPoint;
    public final String endPoint;

    public PointGatherModel(String startPoint, String endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
