package com.meituan.sankuai.map.unity.lib.manager.privacy;

import android.location.Location;

import com.meituan.android.common.locate.MtLocation;

/**
 * 经隐私合规接口取得的一次定位：与定位 SDK 的结果同值，另带航向
 */
public class PrivacyLocation extends Location {
    public float heading;

    public PrivacyLocation(MtLocation location) {
        super(location);
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    /** 交给地图"我的位置"的定位 */
    public Location toMapLocation() {
        Location location = new Location(this);
        location.setBearing(heading);
        return location;
    }
}
