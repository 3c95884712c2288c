/*
 * Holds one geocoding result (a location string, a reliability score and a list of Admin entries)
 * that Gson fills from JSON and that Android components can pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.Admin;

import java.util.List;

/**
 * Desc geo查询结果实体对象
 */
public class GeoCodeResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String location;
    public int reliability;
    /**
     * Gson maps the JSON key addr_info onto this field, while the other fields are matched by
     * their own names.
     */
    @SerializedName("addr_info")
    public List<Admin> addrInfo;

    public GeoCodeResult() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them: location, then reliability, then
     * the Admin list. Changing one side without the other misaligns the data. A list that was
     * written as null comes back as null.
     */
    public GeoCodeResult(Parcel in) {
        location = in.readString();
        reliability = in.readInt();
        addrInfo = in.createTypedArrayList(Admin.CREATOR);
    }

    /**
     * Desc geo查询结果坐标点字符串
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Desc 搜索结果可信度
     */
    public int getReliability() {
        return reliability;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    /**
     * Desc 地点所在行政级别信息
     *
     * @return 行政级别信息列表
     */
    public List<Admin> getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(List<Admin> addrInfo) {
        this.addrInfo = addrInfo;
    }

    @Override
    public String toString() {
        return "GeoCodeResult{" +
                "location='" + location + '\'' +
                ", reliability=" + reliability +
                ", addrInfo=" + addrInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeInt(reliability);
        // Admin entries are written through their own Parcelable code and read back with
        // Admin.CREATOR.
        dest.writeTypedList(addrInfo);
    }

    public static final Creator<GeoCodeResult> CREATOR = new Creator<GeoCodeResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GeoCodeResult createFromParcel(Parcel source) {
            // Builds the object through the Parcel constructor, unless PatchProxy.isSupport
            // returns true, in which case the object returned by accessDispatch is used instead.
            return PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "bf29abecbee97cb8e4d751162cf5caee", 4611686018427387904L) ? (GeoCodeResult) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "bf29abecbee97cb8e4d751162cf5caee") : new GeoCodeResult(source);
        }

        @Override
        public GeoCodeResult[] newArray(int size) {
            return new GeoCodeResult[size];
        }
    };
}
