/*
 * Holds one transit line as parsed from JSON by Gson, with times, stations, a cost and an encoded
 * polyline, and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel use the same field order, and the CREATOR builds instances through that
 * constructor. isInExceptionStatus reads runningStatus, and the static hasExceptionStatus applies
 * it to a list of lines. latLngs is not written to the parcel; getLatlngs fills it on demand from
 * polyline, so an unparcelled copy decodes again on first use.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class TransitLine implements Parcelable {
    /**
     * Rebuilds instances from a Parcel for Android; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<TransitLine> CREATOR = new Creator<TransitLine>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final TransitLine createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // PatchProxy.isSupport is checked first; when it reports support, the object from
            // accessDispatch is returned, and otherwise the Parcel constructor runs.
            return PatchProxy.isSupport(args, this, redirect, false, "cfd8e521136a846d05115c4b3a9994ef", 4611686018427387904L) ? (TransitLine) PatchProxy.accessDispatch(args, this, redirect, false, "cfd8e521136a846d05115c4b3a9994ef") : new TransitLine(parcel);
        }

        public final TransitLine[] newArray(int i) {
            return new TransitLine[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public double cost;
    public int distance;
    public int duration;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("first_time")
    public String firsTime;
    /**
     * Cache of decoded points, filled by getLatlngs and left out of the parcel and of toString.
     */
    public List<LatLng> latLngs;
    public String polyline;
    /**
     * Starts non-null so isInExceptionStatus can switch on it for an instance built without JSON
     * or a parcel.
     */
    @SerializedName("running_status")
    public String runningStatus = "";
    /**
     * Starts at -1 when JSON has no station_count; the parcel carries the value as is.
     */
    @SerializedName("station_count")
    public int stationCount = -1;
    @SerializedName("station_end")
    public Station stationEnd;
    @SerializedName("station_start")
    public Station stationStart;
    @SerializedName("station_terminal")
    public String stationTerminal;
    public List<Station> stations;
    public String title;
    public int vehicle;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public TransitLine() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field on
     * one side without the other shifts every later read.
     */
    public TransitLine(Parcel parcel) {
        this.vehicle = parcel.readInt();
        this.title = parcel.readString();
        this.distance = parcel.readInt();
        this.duration = parcel.readInt();
        this.cost = parcel.readDouble();
        this.polyline = parcel.readString();
        this.firsTime = parcel.readString();
        this.endTime = parcel.readString();
        // The Station class loader lets readParcelable find the Station creator; a null written by
        // writeParcelable reads back as null.
        this.stationStart = (Station) parcel.readParcelable(Station.class.getClassLoader());
        this.stationEnd = (Station) parcel.readParcelable(Station.class.getClassLoader());
        this.stationTerminal = parcel.readString();
        this.stationCount = parcel.readInt();
        this.runningStatus = parcel.readString();
        // Last in the stream because writeTypedList is the last write; a null list written there
        // comes back as null.
        this.stations = parcel.createTypedArrayList(Station.CREATOR);
    }

    /**
     * Returns true only for the status codes listed in the switch, so "2" gives true and "0" gives
     * false.
     */
    public boolean isInExceptionStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86cc589e2919959a88f80bc495320c51", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "86cc589e2919959a88f80bc495320c51")).booleanValue();
        }
        // A switch on a String needs runningStatus to be non-null, so callers rely on the ""
        // default or on a non-null value from JSON or the parcel.
        switch (this.runningStatus) {
            case "1":
            case "2":
            case "3":
                return true;
            default:
                return false;
        }
    }

    /**
     * Scans the list in order and stops at the first line that isInExceptionStatus; an empty list
     * gives false, and the list and its elements must be non-null.
     */
    public static boolean hasExceptionStatus(List<TransitLine> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e8c382f9fcb6ed902ede9766783e9f94", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "e8c382f9fcb6ed902ede9766783e9f94")).booleanValue();
        }
        // Example: for statuses ["0", "3", "1"], the loop returns true on the second element
        // without checking the third.
        for (TransitLine transitLine : list) {
            if (transitLine.isInExceptionStatus()) {
                return true;
            }
        }
        return false;
    }

    public String getRunningStatus() {
        return this.runningStatus;
    }

    public int getVehicle() {
        return this.vehicle;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getCost() {
        return this.cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getFirsTime() {
        return this.firsTime;
    }

    public void setFirsTime(String firsTime) {
        this.firsTime = firsTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Station getStationStart() {
        return this.stationStart;
    }

    public void setStationStart(Station stationStart) {
        this.stationStart = stationStart;
    }

    public Station getStationEnd() {
        return this.stationEnd;
    }

    public void setStationEnd(Station stationEnd) {
        this.stationEnd = stationEnd;
    }

    public String getStationTerminal() {
        return this.stationTerminal;
    }

    public void setStationTerminal(String stationTerminal) {
        this.stationTerminal = stationTerminal;
    }

    public int getStationCount() {
        return this.stationCount;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public List<Station> getStations() {
        return this.stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    @Override // java.lang.Object
    public String toString() {
        // Leaves out runningStatus and latLngs.
        return "TransitLine{stations=" + this.stations + ", stationCount=" + this.stationCount + ", stationTerminal='" + this.stationTerminal + "', stationEnd=" + this.stationEnd + ", stationStart=" + this.stationStart + ", endTime='" + this.endTime + "', firsTime='" + this.firsTime + "', polyline='" + this.polyline + "', cost=" + this.cost + ", duration=" + this.duration + ", distance=" + this.distance + ", title='" + this.title + "', vehicle=" + this.vehicle + '}';
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.vehicle);
        parcel.writeString(this.title);
        parcel.writeInt(this.distance);
        parcel.writeInt(this.duration);
        parcel.writeDouble(this.cost);
        parcel.writeString(this.polyline);
        parcel.writeString(this.firsTime);
        parcel.writeString(this.endTime);
        // The flags argument is passed through to the nested Station writes.
        parcel.writeParcelable(this.stationStart, i);
        parcel.writeParcelable(this.stationEnd, i);
        parcel.writeString(this.stationTerminal);
        parcel.writeInt(this.stationCount);
        parcel.writeString(this.runningStatus);
        parcel.writeTypedList(this.stations);
    }

    // Decodes the polyline lazily and caches the result.
    public List<LatLng> getLatlngs() {
        // Decodes only when nothing is cached and polyline has text; with an empty or null
        // polyline this returns the current field, which stays null unless set elsewhere.
        // setPolyline does not clear the cache, so points decoded earlier are still returned after
        // the polyline changes.
        if (this.latLngs == null && !TextUtils.isEmpty(this.polyline)) {
            this.latLngs = LocationUtils.decodePolyline(this.polyline);
        }
        return this.latLngs;
    }
}
