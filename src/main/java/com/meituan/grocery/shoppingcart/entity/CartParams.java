package com.meituan.grocery.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.Map;

/** What the page that shows the settlement bar tells it: its POI, traffic source and analytics ids. */
@Keep
public class CartParams {
    public String poiIdStr;
    public String trafficSource;
    public String exhibitionPage;
    public String submitOrderOptions;
    public Map<String, Object> extraParams;
    public String groupId;
    public String cid;
}
