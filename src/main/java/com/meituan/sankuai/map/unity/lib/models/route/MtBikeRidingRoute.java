/*
 * Extends the base riding route with shared-bike area data: a start-area flag with its text, an
 * end-stopping-zone flag with its text, and six lists of Enclosure for the operating, stopping and
 * no-stopping areas at each end. Parcel transfer first delegates to the base class, then handles
 * these fields in a fixed order. The boolean helpers turn the two integer flags into answers, each
 * under its own encoding.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MtBikeRidingRoute extends RidingRoute implements Parcelable {

    /**
     * Rebuilds through the public Parcel constructor, which restores the base fields before the
     * ones declared here.
     */
    public static final Parcelable.Creator<MtBikeRidingRoute> CREATOR = new Parcelable.Creator<MtBikeRidingRoute>() {
        @Override
        public MtBikeRidingRoute createFromParcel(Parcel source) {
            return new MtBikeRidingRoute(source);
        }

        @Override
        public MtBikeRidingRoute[] newArray(int size) {
            return new MtBikeRidingRoute[size];
        }
    };

    /**
     * 是否在起始点是否在运营区域 0:在运营区域 其余为不在
     */
    public int inOptArea;
    /**
     * 不在运营范围时的描述文案
     */
    public String notInOptAreaText;
    /**
     * 终点是否在共享单车停车区域  0:不在 1:在
     */
    public int endPointInStoppingZone;
    /**
     * 终点停车区域的描述文案
     */
    public String endPointInStoppingZoneText;
    /**
     * 起点的运营区域
     */
    public List<Enclosure> startOptEnclosure;
    /**
     * 起点的停车区域
     */
    public List<Enclosure> startStopEnclosure;
    /**
     * 起点的禁停区
     */
    public List<Enclosure> startForbidStopEnclosure;
    /**
     * 终点的运营区域
     */
    public List<Enclosure> endOptEnclosure;
    /**
     * 终点的停车区域
     */
    public List<Enclosure> endStopEnclosure;
    /**
     * 终点的禁停区
     */
    public List<Enclosure> endForbidStopEnclosure;

    /**
     * A default-built route leaves both flags at 0, so isInOptArea returns true while
     * isEndPointInStoppingZone returns false until they are set.
     */
    public MtBikeRidingRoute() {
    }

    public MtBikeRidingRoute(Parcel in) {
        // The base constructor must consume its fields first, because writeToParcel calls the base
        // writer before writing anything declared here.
        super(in);
        this.inOptArea = in.readInt();
        this.notInOptAreaText = in.readString();
        this.endPointInStoppingZone = in.readInt();
        this.endPointInStoppingZoneText = in.readString();
        // Each list is rebuilt with Enclosure.CREATOR. A list written as null comes back as null
        // rather than empty, so callers must allow for both.
        this.startOptEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
        this.startStopEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
        this.startForbidStopEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
        this.endOptEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
        this.endStopEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
        this.endForbidStopEnclosure = in.createTypedArrayList(Enclosure.CREATOR);
    }

    public int getInOptArea() {
        return inOptArea;
    }

    public void setInOptArea(int inOptArea) {
        this.inOptArea = inOptArea;
    }

    public String getNotInOptAreaText() {
        return notInOptAreaText;
    }

    public void setNotInOptAreaText(String notInOptAreaText) {
        this.notInOptAreaText = notInOptAreaText;
    }

    public int getEndPointInStoppingZone() {
        return endPointInStoppingZone;
    }

    public void setEndPointInStoppingZone(int endPointInStoppingZone) {
        this.endPointInStoppingZone = endPointInStoppingZone;
    }

    public String getEndPointInStoppingZoneText() {
        return endPointInStoppingZoneText;
    }

    public void setEndPointInStoppingZoneText(String endPointInStoppingZoneText) {
        this.endPointInStoppingZoneText = endPointInStoppingZoneText;
    }

    public List<Enclosure> getStartOptEnclosure() {
        return startOptEnclosure;
    }

    public void setStartOptEnclosure(List<Enclosure> startOptEnclosure) {
        this.startOptEnclosure = startOptEnclosure;
    }

    public List<Enclosure> getStartStopEnclosure() {
        return startStopEnclosure;
    }

    public void setStartStopEnclosure(List<Enclosure> startStopEnclosure) {
        this.startStopEnclosure = startStopEnclosure;
    }

    public List<Enclosure> getStartForbidStopEnclosure() {
        return startForbidStopEnclosure;
    }

    public void setStartForbidStopEnclosure(List<Enclosure> startForbidStopEnclosure) {
        this.startForbidStopEnclosure = startForbidStopEnclosure;
    }

    public List<Enclosure> getEndOptEnclosure() {
        return endOptEnclosure;
    }

    public void setEndOptEnclosure(List<Enclosure> endOptEnclosure) {
        this.endOptEnclosure = endOptEnclosure;
    }

    public List<Enclosure> getEndStopEnclosure() {
        return endStopEnclosure;
    }

    public void setEndStopEnclosure(List<Enclosure> endStopEnclosure) {
        this.endStopEnclosure = endStopEnclosure;
    }

    public List<Enclosure> getEndForbidStopEnclosure() {
        return endForbidStopEnclosure;
    }

    public void setEndForbidStopEnclosure(List<Enclosure> endForbidStopEnclosure) {
        this.endForbidStopEnclosure = endForbidStopEnclosure;
    }

    @Override
    public String toString() {
        // The label reads RidingRoute even for this subclass, and the polyline and steps come from
        // the inherited getters rather than from fields.
        return "RidingRoute{" +
                "distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + getPolyline() + '\'' +
                ", steps=" + getSteps() +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", inOptArea=" + inOptArea +
                ", notInOptAreaText='" + notInOptAreaText + '\'' +
                ", endPointInStoppingZone=" + endPointInStoppingZone +
                ", endPointInStoppingZoneText='" + endPointInStoppingZoneText + '\'' +
                ", startOptEnclosure=" + startOptEnclosure +
                ", startStopEnclosure=" + startStopEnclosure +
                ", startForbidStopEnclosure=" + startForbidStopEnclosure +
                ", endOptEnclosure=" + endOptEnclosure +
                ", endStopEnclosure=" + endStopEnclosure +
                ", endForbidStopEnclosure=" + endForbidStopEnclosure +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base writer runs first so that the layout mirrors the Parcel constructor: base
        // fields, then the two int/String pairs, then the six enclosure lists.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.inOptArea);
        dest.writeString(this.notInOptAreaText);
        dest.writeInt(this.endPointInStoppingZone);
        dest.writeString(this.endPointInStoppingZoneText);
        // A null list is written as a marker that createTypedArrayList reads back as null; the six
        // lists must keep this order to land in the right fields.
        dest.writeTypedList(this.startOptEnclosure);
        dest.writeTypedList(this.startStopEnclosure);
        dest.writeTypedList(this.startForbidStopEnclosure);
        dest.writeTypedList(this.endOptEnclosure);
        dest.writeTypedList(this.endStopEnclosure);
        dest.writeTypedList(this.endForbidStopEnclosure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isInOptArea() {
        // Only 0 means inside the operating area; any other value, including negatives, gives
        // false.
        if (inOptArea == 0) {
            return true;
        }
        return false;
    }

    public boolean isEndPointInStoppingZone() {
        // Only exactly 1 means the end point is in a stopping zone; 0, 2 or any other value gives
        // false. This is the reverse encoding from inOptArea, where 0 is the positive case.
        return endPointInStoppingZone == 1;
    }
}
