package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 驾车路线规划具体路线实体
 */
public class DrivingRoute implements Parcelable {

    public double distance;
    public double duration;
    public String polyline;
    public String strategy;
    public int cost;
    public List<DrivingStep> steps;
    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;
    public List<DrivingTmc> tmcs;
    public int traffic_lights;
    /**
     * Not written to the Parcel. It is derived lazily from polyline by getLatlngs.
     */
    public List<LatLng> latLngs;

    public static final Creator<DrivingRoute> CREATOR = new Creator<DrivingRoute>() {

        @Override
        public final DrivingRoute createFromParcel(Parcel source) {
            return new DrivingRoute(source);
        }

        @Override
        public final DrivingRoute[] newArray(int size) {
            return new DrivingRoute[size];
        }
    };

    public DrivingRoute() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Any mismatch shifts
     * every later value. latLngs is not restored and is rebuilt from polyline on demand.
     */
    public DrivingRoute(Parcel source) {
        endPoint = source.readString();
        startPoint = source.readString();
        distance = source.readDouble();
        duration = source.readDouble();
        polyline = source.readString();
        strategy = source.readString();
        cost = source.readInt();
        // A list written as null comes back as null, not as an empty list.
        steps = source.createTypedArrayList(DrivingStep.CREATOR);
        tmcs = source.createTypedArrayList(DrivingTmc.CREATOR);
        traffic_lights = source.readInt();
    }

    /**
     * 返回方案距离
     *
     * @return the distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * 设置方案距离
     *
     * @param distance the distance to set
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * 返回方案耗时
     *
     * @return the duration
     */
    public double getDuration() {
        return duration;
    }

    /**
     * 设置方案耗时
     *
     * @param duration the duration to set
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * 返回路线坐标点串
     *
     * @return the polyline
     */
    public String getPolyline() {
        return polyline;
    }

    /**
     * 设置路线坐标点串
     *
     * @param polyline the polyline to set
     */
    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    /**
     * 返回驾车导航策略
     *
     * @return the strategy
     */
    public String getStrategy() {
        return strategy;
    }

    /**
     * 设置驾车导航策略
     *
     * @param strategy the strategy to set
     */
    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    /**
     * 返回方案费用
     *
     * @return the cost
     */
    public int getCost() {
        return cost;
    }

    /**
     * 设置方案费用
     *
     * @param cost the cost to set
     */
    public void setCost(int cost) {
        this.cost = cost;
    }

    /**
     * 返回路线分段信息
     *
     * @return the steps
     */
    public List<DrivingStep> getSteps() {
        return steps;
    }

    /**
     * 设置路线分段信息
     *
     * @param steps the steps to set
     */
    public void setSteps(List<DrivingStep> steps) {
        this.steps = steps;
    }

    /**
     * 返回路线终点坐标点
     *
     * @return the endPoint
     */
    public String getEndPoint() {
        return endPoint;
    }

    /**
     * 设置路线终点坐标点
     *
     * @param endPoint the endPoint to set
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * 返回路线起点坐标点
     *
     * @return the startPoint
     */
    public String getStartPoint() {
        return startPoint;
    }

    /**
     * 设置路线起点坐标点
     *
     * @param startPoint the startPoint to set
     */
    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * 获取实时路况信息
     *
     * @return the tmcs
     */
    public List<DrivingTmc> getTmcs() {
        return tmcs;
    }

    /**
     * 设置实时路况信息
     *
     * @param tmcs the tmcs to set
     */
    public void setTmcs(List<DrivingTmc> tmcs) {
        this.tmcs = tmcs;
    }

    /**
     * 获取红绿灯数量
     *
     * @return the traffic_lights
     */
    public int getTraffic_lights() {
        return traffic_lights;
    }

    /**
     * 设置红绿灯数量
     *
     * @param traffic_lights the traffic_lights to set
     */
    public void setTraffic_lights(int traffic_lights) {
        this.traffic_lights = traffic_lights;
    }

    /**
     * 返回路线坐标点List
     */
    public List<LatLng> getLatlngs() {
        // Parsed once from polyline and cached. While polyline is empty, this returns null and
        // parsing is tried again on the next call. A setPolyline after the first successful parse
        // does not refresh the cached list.
        if (latLngs == null && !TextUtils.isEmpty(polyline)) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    @Override
    public String toString() {
        // latLngs is left out because it is derived from polyline.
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

    /**
     * Write order must match the Parcel constructor's read order. Adding a field means adding it
     * at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel source, int index) {
        source.writeString(endPoint);
        source.writeString(startPoint);
        source.writeDouble(distance);
        source.writeDouble(duration);
        source.writeString(polyline);
        source.writeString(strategy);
        source.writeInt(cost);
        source.writeTypedList(steps);
        source.writeTypedList(tmcs);
        source.writeInt(traffic_lights);
    }

}
