package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitRouteSegment implements Parcelable {
    public String name;
    public String polyline;
    public int stationCount;

    public TransitRouteSegment() {
    }

    public TransitRouteSegment(Parcel in) {
        name = in.readString();
        polyline = in.readString();
        stationCount = in.readInt();
    }

    public static final Creator<TransitRouteSegment> CREATOR = new Creator<TransitRouteSegment>() {
        @Override
        public TransitRouteSegment createFromParcel(Parcel in) {
            return new TransitRouteSegment(in);
        }

        @Override
        public TransitRouteSegment[] newArray(int size) {
            return new TransitRouteSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(polyline);
        dest.writeInt(stationCount);
    }
}
