package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 公交/地铁站：名称、坐标 "lng,lat"、类型、出入口名与是否上车站
 */
@Keep
public class Station implements Parcelable {
    public String name;
    public String location;
    public String type;
    public String entranceName;
    public boolean up;

    public Station(Parcel in) {
        name = in.readString();
        location = in.readString();
        type = in.readString();
        entranceName = in.readString();
        up = in.readByte() != 0;
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(type);
        dest.writeString(entranceName);
        dest.writeByte((byte) (up ? 1 : 0));
    }
}
