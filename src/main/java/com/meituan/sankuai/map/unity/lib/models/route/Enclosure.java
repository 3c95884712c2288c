/*
 * Describes an area by an encoded polyline and a center point string, with lazily built LatLng
 * forms of both. Only polyline and centerPoint are parceled, polyline first. centerLatLng and
 * latLngs are not written, so they start null on the receiving side and are filled by
 * getCenterLatLng and getLatLngs on first use.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class Enclosure implements Parcelable {

    /**
     * Cached result of parsing centerPoint. setCenterPoint does not clear it, so a parsed value
     * outlives later changes to the string.
     */
    public LatLng centerLatLng;
    @SerializedName("central_point")
    public String centerPoint;
    public String polyline;
    public List<LatLng> latLngs;

    public Enclosure() {
    }

    public Enclosure(Parcel in) {
        polyline = in.readString();
        centerPoint = in.readString();
    }

    public String getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(String centerPoint) {
        this.centerPoint = centerPoint;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    @Override
    public String toString() {
        return "WalkingStep{" +
                "centerPoint='" + centerPoint + '\'' +
                ", polyline='" + polyline + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(polyline);
        dest.writeString(centerPoint);
    }

    public static final Parcelable.Creator<Enclosure> CREATOR = new Parcelable.Creator<Enclosure>() {
        public Enclosure createFromParcel(Parcel in) {
            return new Enclosure(in);
        }

        public Enclosure[] newArray(int size) {
            return new Enclosure[size];
        }
    };

    public List<LatLng> getLatLngs() {
        if (latLngs == null) {
            latLngs = LocationUtils.decodePolyline(polyline);
        }
        return latLngs;
    }

    /**
     * Parses centerPoint through LocationUtils.parsePoint on the first call and keeps the result.
     * A null result is not cached, so parsing repeats on each call until a value comes back.
     */
    public LatLng getCenterLatLng() {
        if (centerLatLng == null) {
            centerLatLng = LocationUtils.parsePoint(centerPoint);
        }
        return centerLatLng;
    }
}
