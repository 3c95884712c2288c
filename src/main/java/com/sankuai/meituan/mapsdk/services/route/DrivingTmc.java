package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingTmc implements Parcelable {
    public String status;
    public double distance;

    public DrivingTmc() {
    }

    public DrivingTmc(Parcel in) {
        status = in.readString();
        distance = in.readDouble();
    }

    public static final Creator<DrivingTmc> CREATOR = new Creator<DrivingTmc>() {
        @Override
        public DrivingTmc createFromParcel(Parcel in) {
            return new DrivingTmc(in);
        }

        @Override
        public DrivingTmc[] newArray(int size) {
            return new DrivingTmc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeDouble(distance);
    }
}
