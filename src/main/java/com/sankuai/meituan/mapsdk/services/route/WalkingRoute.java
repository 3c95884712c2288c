package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class WalkingRoute implements Parcelable {
    public double distance;
    public double duration;
    public String polyline;

    public WalkingRoute() {
    }

    public WalkingRoute(Parcel in) {
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
    }

    public static final Creator<WalkingRoute> CREATOR = new Creator<WalkingRoute>() {
        @Override
        public WalkingRoute createFromParcel(Parcel in) {
            return new WalkingRoute(in);
        }

        @Override
        public WalkingRoute[] newArray(int size) {
            return new WalkingRoute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
    }
}
