package com.meituan.sankuai.map.unity.lib.models.poi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 检索结果中的一个 POI：id、名称、地址与坐标 "lng,lat"
 */
@Keep
public class POI implements Parcelable {
    public String id;
    public String name;
    public String address;
    public String location;
    public String aliasName;
    /** 到当前位置的距离（米），列表显示用 */
    public String distance;

    public POI() {
    }

    public POI(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        location = in.readString();
        aliasName = in.readString();
    }

    public String meituanId;
    public String poiType;
    public java.util.ArrayList<com.meituan.sankuai.map.unity.lib.models.base.Admin> addrInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPoiId() {
        return id;
    }

    public String getMeituanId() {
        return meituanId;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public java.util.ArrayList<com.meituan.sankuai.map.unity.lib.models.base.Admin> getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(java.util.ArrayList<com.meituan.sankuai.map.unity.lib.models.base.Admin> addrInfo) {
        this.addrInfo = addrInfo;
    }

    public String getLocation() {
        return location;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            return new POI(in);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(location);
        dest.writeString(aliasName);
    }

    /** 点的来源（常用地址、历史记录……），报错时上报 */
    public String poiFromType;

    public String getPoiFromType() {
        return poiFromType;
    }

    public void setPoiId(String poiId) {
        this.id = poiId;
    }

    public void setPoiFromType(String poiFromType) {
        this.poiFromType = poiFromType;
    }

    public String cityName;

    public String getCityName() {
        return cityName;
    }
}
