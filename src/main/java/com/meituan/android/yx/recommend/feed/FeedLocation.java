package com.meituan.android.yx.recommend.feed;

/** Where the feed is asked for: the city and the pick-up point. */
public class FeedLocation {
    public String cityId;
    public String poiIdStr;

    public FeedLocation(String cityId, String poiIdStr) {
        this.cityId = cityId;
        this.poiIdStr = poiIdStr;
    }
}
