/*
 * Describes one traffic segment of a driving route as strings: distance, congestion level, encoded
 * polyline, speed and the index into the route polyline. Only these five strings cross a Parcel,
 * written and read in the same order. The decoded point list is left out and rebuilt on demand by
 * getLatLngs.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class DrivingTmc implements Parcelable {

    public String distance;//此条道路上的行驶距离
    public String level;//此条道路上的拥堵情况
    public String polyline;//此条道路上的坐标串
    public String speed;//此条道路上的速度
    public String polyline_idx;//此条tmc道路在原始polyline上对应的角标
    /**
     * Decoded form of polyline, filled and cached by getLatLngs; it is null after unparceling
     * until that call.
     */
    public List<LatLng> latLngs;

    public DrivingTmc() {
    }

    /**
     * Field order must mirror writeToParcel below.
     */
    public DrivingTmc(Parcel in) {
        distance = in.readString();
        level = in.readString();
        polyline = in.readString();
        speed = in.readString();
        polyline_idx = in.readString();
    }

    @Override
    public String toString() {
        return "DrivingTmc{" +
                "point_cnt=" +
                ", distance='" + distance + '\'' +
                ", level='" + level + '\'' +
                ", polyline='" + polyline + '\'' +
                ", speed='" + speed + '\'' +
                ", polyline_idx='" + polyline_idx + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distance);
        dest.writeString(level);
        dest.writeString(polyline);
        dest.writeString(speed);
        dest.writeString(polyline_idx);
    }

    /**
     * Unlike DrivingRoute.getLatlngs, this does not test polyline for emptiness and passes it
     * straight to LocationUtils.decodePolyline. If that returns null, the next call decodes again,
     * and a later setPolyline does not refresh a list already cached.
     */
    public List<LatLng> getLatLngs() {
        if (latLngs == null) {
            latLngs = LocationUtils.decodePolyline(polyline);
        }
        return latLngs;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPolyline_idx() {
        return polyline_idx;
    }

    public void setPolyline_idx(String polyline_idx) {
        this.polyline_idx = polyline_idx;
    }

    public static final Parcelable.Creator<DrivingTmc> CREATOR = new Parcelable.Creator<DrivingTmc>() {
        public DrivingTmc createFromParcel(Parcel in) {
            return new DrivingTmc(in);
        }

        public DrivingTmc[] newArray(int size) {
            return new DrivingTmc[size];
        }
    };
}
