package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 步行/骑行路线：距离（米）、耗时（秒）、坐标串与分段
 */
@Keep
public class RidingRoute implements Parcelable {
    public double distance;
    public double duration;
    public String polyline;
    @SerializedName("start_point")
    public String startPoint;
    @SerializedName("end_point")
    public String endPoint;
    public List<DrivingStep> steps;
    public transient List<LatLng> latLngs;

    public RidingRoute() {
    }

    public RidingRoute(Parcel in) {
        endPoint = in.readString();
        startPoint = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        steps = in.createTypedArrayList(DrivingStep.CREATOR);
    }

    public static final Creator<RidingRoute> CREATOR = new Creator<RidingRoute>() {
        @Override
        public RidingRoute createFromParcel(Parcel in) {
            return new RidingRoute(in);
        }

        @Override
        public RidingRoute[] newArray(int size) {
            return new RidingRoute[size];
        }
    };

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public List<DrivingStep> getSteps() {
        return steps;
    }

    public List<LatLng> getLatlngs() {
        if (latLngs == null && !TextUtils.isEmpty(polyline)) {
            latLngs = LocationUtils.decodePolyline(polyline);
        }
        return latLngs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endPoint);
        dest.writeString(startPoint);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        dest.writeTypedList(steps);
    }
}
