package com.meituan.grocery.common.biz.splash;

import java.io.Serializable;

/**
 * 开屏广告的流量分配
 */
public class TrafficTrackInfo implements Serializable {
    public Integer trafficType;
    public String trafficStrategy;
}
