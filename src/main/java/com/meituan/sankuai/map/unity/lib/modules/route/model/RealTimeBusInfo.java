package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 一辆车的实时到站：到站类型（70 待发车，60 信息异常，其余为在途）、到站时间（秒）与还差的站数
 */
@Keep
public class RealTimeBusInfo {
    public static final int ARRIVE_WAITING = 70;
    public static final int ARRIVE_ABNORMAL = 60;

    public int arriveType;
    public int arrivalTime;
    public int stationCount;

    public int getArriveType() {
        return arriveType;
    }
}
