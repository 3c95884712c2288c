/*
 * Holds a riding route split into origin, middle and destination segments, each with its own
 * distance, duration and encoded polyline, plus encoded end points, phantom points and regions.
 * The raw strings are the only state sent through a Parcel. The getters parse them into LatLng
 * values on first use and cache the results in the public fields. Parcel reading and writing must
 * keep the same field order, because the Parcel carries no field names.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class MTRidingRoute extends RidingRoute implements Parcelable {

    /**
     * Instances come only through this creator, since the class declares no constructor other than
     * the private Parcel one.
     */
    public static final Parcelable.Creator<MTRidingRoute> CREATOR = new Parcelable.Creator<MTRidingRoute>() {
        @Override
        public MTRidingRoute createFromParcel(Parcel source) {
            return new MTRidingRoute(source);
        }

        @Override
        public MTRidingRoute[] newArray(int size) {
            return new MTRidingRoute[size];
        }
    };
    /**
     * Per-segment figures are kept separately from the inherited total distance and duration, and
     * nothing here checks that they add up.
     */
    public double oridistance;
    public double middistance;
    public double desdistance;
    public double oriduration;
    public double midduration;
    public double desduration;
    /**
     * Encoded forms that are parsed lazily by the matching getters; only these strings survive
     * parcelling.
     */
    public String oripolyline;
    public String midpolyline;
    public String despolyline;
    public String firstpoint;
    public String lastpoint;
    public String firstphantom;
    public String lastphantom;
    public String firstregion;
    public String lastregion;
    /**
     * Parse caches stay null until their getter runs and are never parcelled, so a copy rebuilt
     * from a Parcel parses again on demand.
     */
    public List<LatLng> oriPolylinelLatlngs;
    public List<LatLng> midPolylineLatlngs;
    public List<LatLng> destPolylineLatlngs;
    public LatLng firstPoint;
    public LatLng lastPoint;
    public LatLng firstWaypoint;
    public LatLng lastWaypoint;
    /**
     * The explicit null matches the default value of every other cache field; a null here is what
     * makes getFirstregion and getLastregion parse.
     */
    public List<LatLng> firstRegion =null;
    public List<LatLng> lastRegion =null;

    /**
     * Reads the inherited fields itself rather than delegating to a superclass Parcel constructor,
     * starting with endPoint and then startPoint. Every read must match the position of the
     * corresponding write in writeToParcel, or later values shift into the wrong fields.
     */
    private MTRidingRoute(Parcel in) {
        this.endPoint = in.readString();
        this.startPoint = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.oridistance = in.readDouble();
        this.middistance = in.readDouble();
        this.desdistance = in.readDouble();
        this.oriduration = in.readDouble();
        this.midduration = in.readDouble();
        this.desduration = in.readDouble();
        this.oripolyline = in.readString();
        this.midpolyline = in.readString();
        this.despolyline = in.readString();
        this.firstpoint = in.readString();
        this.lastpoint = in.readString();
        this.firstphantom = in.readString();
        this.lastphantom = in.readString();
        this.firstregion = in.readString();
        this.lastregion = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public double getOridistance() {
        return oridistance;
    }

    public double getMiddistance() {
        return middistance;
    }

    public double getDesdistance() {
        return desdistance;
    }

    public double getOriduration() {
        return oriduration;
    }

    public double getMidduration() {
        return midduration;
    }

    public double getDesduration() {
        return desduration;
    }

    /**
     * If parsing yields null, the cache stays null and every later call parses the string again
     * rather than returning a remembered failure.
     */
    public List<LatLng> getOripolyline() {
        if (oriPolylinelLatlngs == null)
            oriPolylinelLatlngs = lineToLatlngs(oripolyline);
        return oriPolylinelLatlngs;
    }

    public List<LatLng> getMidpolyline() {
        if (midPolylineLatlngs == null)
            midPolylineLatlngs = lineToLatlngs(midpolyline);
        return midPolylineLatlngs;
    }

    public List<LatLng> getDespolyline() {
        if (destPolylineLatlngs == null)
            destPolylineLatlngs = lineToLatlngs(despolyline);
        return destPolylineLatlngs;
    }

    /**
     * Single points are parsed by LocationUtils.parseLatLng with no minimum-count check, unlike
     * the polyline and region getters.
     */
    public LatLng getFirstpoint() {
        if (firstPoint == null)
            firstPoint = LocationUtils.parseLatLng(firstpoint);
        return firstPoint;
    }

    public LatLng getLastpoint() {
        if (lastPoint == null)
            lastPoint = LocationUtils.parseLatLng(lastpoint);
        return lastPoint;
    }

    /**
     * The phantom strings fill the firstWaypoint and lastWaypoint caches, so the cache names
     * differ from the raw field names.
     */
    public LatLng getFirstphantom() {
        if (firstWaypoint == null)
            firstWaypoint = LocationUtils.parseLatLng(firstphantom);
        return firstWaypoint;
    }

    public LatLng getLastphantom() {
        if (lastWaypoint == null)
            lastWaypoint = LocationUtils.parseLatLng(lastphantom);
        return lastWaypoint;
    }

    /**
     * Region strings go through polygonToLatlngs, so a region parsed to fewer than three points
     * comes back as null.
     */
    public List<LatLng> getFirstregion() {
        if (firstRegion == null)
            firstRegion = polygonToLatlngs(firstregion);
        return firstRegion;
    }

    public List<LatLng> getLastregion() {
        if (lastRegion == null)
            lastRegion = polygonToLatlngs(lastregion);
        return lastRegion;
    }

    // 折线至少需要 2 个点，否则返回 null
    private List<LatLng> lineToLatlngs(String polyline) {
        // A null or empty input skips the parser entirely and returns null.
        List<LatLng> latLngs = null;
        if (!TextUtils.isEmpty(polyline)) {
            latLngs = LocationUtils.parseLatLngList(polyline);
            // If the parser returns one point, the result is null; with two points, the parsed
            // list is returned unchanged. A null returned by the parser passes through as null.
            if (latLngs != null && latLngs.size() < 2)
                return null;
        }
        return latLngs;
    }

    // 多边形至少需要 3 个点，否则返回 null
    private List<LatLng> polygonToLatlngs(String polygon) {
        List<LatLng> latLngs = null;
        if (!TextUtils.isEmpty(polygon)) {
            latLngs = LocationUtils.parseLatLngList(polygon);
            // A parsed region of two points returns null, while three points are returned as-is.
            if (latLngs != null && latLngs.size() < 3)
                return null;
        }
        return latLngs;
    }

    @Override
    public String toString() {
        // The cache fields print as null until their getters have been called, even when the raw
        // strings are set.
        return "MTRidingRoute{" +
                "oridistance=" + oridistance +
                ", middistance=" + middistance +
                ", desdistance=" + desdistance +
                ", oriduration=" + oriduration +
                ", midduration=" + midduration +
                ", desduration=" + desduration +
                ", oripolyline='" + oripolyline + '\'' +
                ", midpolyline='" + midpolyline + '\'' +
                ", despolyline='" + despolyline + '\'' +
                ", firstpoint='" + firstpoint + '\'' +
                ", lastpoint='" + lastpoint + '\'' +
                ", firstphantom='" + firstphantom + '\'' +
                ", lastphantom='" + lastphantom + '\'' +
                ", firstregion='" + firstregion + '\'' +
                ", lastregion='" + lastregion + '\'' +
                ", oriPolylinelLatlngs=" + oriPolylinelLatlngs +
                ", midPolylineLatlngs=" + midPolylineLatlngs +
                ", destPolylineLatlngs=" + destPolylineLatlngs +
                ", firstPoint=" + firstPoint +
                ", lastPoint=" + lastPoint +
                ", firstWaypoint=" + firstWaypoint +
                ", lastWaypoint=" + lastWaypoint +
                ", firstRegion=" + firstRegion +
                ", lastRegion=" + lastRegion +
                ", endPoint='" + endPoint + '\'' +
                ", startPoint='" + startPoint + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout read by the private constructor, so any added
        // field must be written and read at the same position in both.
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeDouble(this.oridistance);
        dest.writeDouble(this.middistance);
        dest.writeDouble(this.desdistance);
        dest.writeDouble(this.oriduration);
        dest.writeDouble(this.midduration);
        dest.writeDouble(this.desduration);
        dest.writeString(this.oripolyline);
        dest.writeString(this.midpolyline);
        dest.writeString(this.despolyline);
        dest.writeString(this.firstpoint);
        dest.writeString(this.lastpoint);
        dest.writeString(this.firstphantom);
        dest.writeString(this.lastphantom);
        dest.writeString(this.firstregion);
        dest.writeString(this.lastregion);
    }
}
