/*
 * Carries one driving route: step and traffic-segment lists, cost, strategy, the encoded polyline,
 * total duration, distance in metres, start and end point strings, and the signal light count. The
 * Parcel constructor and writeToParcel share one fixed field order, from endPoint through
 * traffic_lights, and must stay in step. The decoded point list latLngs is never parceled.
 * getLatlngs rebuilds it lazily from polyline and caches the result in the field.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class DrivingRoute implements Parcelable {
    public List<DrivingStep> steps;
    public List<DrivingTmc> tmcs;
    public int cost;
    public String strategy;
    public String polyline;
    public double duration;//本条路径分段的总耗时
    public double distance;//本条路径的距离，单位：米。
    @SerializedName("start_point")
    public String startPoint;
    @SerializedName("end_point")
    public String endPoint;
    /**
     * Cache for the decoded polyline. It stays null until getLatlngs first runs with a non-empty
     * polyline, and it is null right after unparceling.
     */
    public List<LatLng> latLngs;
    public int traffic_lights;//信号灯数量

    public DrivingRoute() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The step and tmc lists use
     * their own CREATORs and come back null if null was written.
     */
    public DrivingRoute(Parcel in) {
        endPoint = in.readString();
        startPoint = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        strategy = in.readString();
        cost = in.readInt();
        steps = in.createTypedArrayList(DrivingStep.CREATOR);
        tmcs = in.createTypedArrayList(DrivingTmc.CREATOR);
        traffic_lights = in.readInt();
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public List<DrivingStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DrivingStep> steps) {
        this.steps = steps;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public List<DrivingTmc> getTmcs() {
        return tmcs;
    }

    public void setTmcs(List<DrivingTmc> tmcs) {
        this.tmcs = tmcs;
    }

    public int getTraffic_lights() {
        return traffic_lights;
    }

    public void setTraffic_lights(int traffic_lights) {
        this.traffic_lights = traffic_lights;
    }

    /**
     * Decodes only when nothing is cached and polyline is non-empty, so an empty or null polyline
     * yields null. Once filled, the cache is returned as is even if setPolyline later changes the
     * encoded string, so set polyline before the first call.
     */
    public List<LatLng> getLatlngs() {
        if (latLngs == null && !TextUtils.isEmpty(polyline)) {
            latLngs = LocationUtils.decodePolyline(polyline);
        }
        return latLngs;
    }

    @Override
    public String toString() {
        return "DrivingRoute{" +
                "steps=" + steps +
                ",tmcs=" + tmcs +
                ", cost=" + cost +
                ", strategy='" + strategy + '\'' +
                ", polyline='" + polyline + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                "traffic_lights=" + traffic_lights +
                '}';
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
        dest.writeString(strategy);
        dest.writeInt(cost);
        dest.writeTypedList(steps);
        dest.writeTypedList(tmcs);
        dest.writeInt(traffic_lights);
    }

    public static final Parcelable.Creator<DrivingRoute> CREATOR = new Parcelable.Creator<DrivingRoute>() {
        public DrivingRoute createFromParcel(Parcel in) {
            return new DrivingRoute(in);
        }

        public DrivingRoute[] newArray(int size) {
            return new DrivingRoute[size];
        }
    };
}
