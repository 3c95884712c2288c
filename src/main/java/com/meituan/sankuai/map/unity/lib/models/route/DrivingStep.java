package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 路线的一段：行进指示、道路名、距离（米）、耗时（秒）与坐标串
 */
@Keep
public class DrivingStep implements Parcelable {
    public String instruction;
    public String road;
    public double distance;
    public double duration;
    public String polyline;

    public DrivingStep(Parcel in) {
        instruction = in.readString();
        road = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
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
        dest.writeString(road);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
    }
}
