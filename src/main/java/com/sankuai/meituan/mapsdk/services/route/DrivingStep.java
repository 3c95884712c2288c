package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingStep implements Parcelable {
    public String instruction;
    public double distance;
    public String polyline;

    public DrivingStep() {
    }

    public DrivingStep(Parcel in) {
        instruction = in.readString();
        distance = in.readDouble();
        polyline = in.readString();
    }

    public static final Creator<DrivingStep> CREATOR = new Creator<DrivingStep>() {
        @Override
        public DrivingStep createFromParcel(Parcel in) {
            return new DrivingStep(in);
        }

        @Override
        public DrivingStep[] newArray(int size) {
            return new DrivingStep[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeDouble(distance);
        dest.writeString(polyline);
    }
}
