/*
 * Holds a transit route result parsed by Gson: the list of alternative transits, the start and end
 * point strings, a taxi cost and a map of subway colors. It moves between Android components as a
 * Parcelable, with the Parcel constructor and writeToParcel using the same field order.
 * subwayColors is not written to the parcel, so an unparcelled copy has it as null.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;

import java.util.HashMap;
import java.util.List;

@Keep
public class TransitRoute implements Parcelable {
    public static final Creator<TransitRoute> CREATOR = new Creator<TransitRoute>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final TransitRoute createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // PatchProxy.isSupport decides whether accessDispatch supplies the instance; otherwise
            // the Parcel constructor builds it.
            return PatchProxy.isSupport(args, this, redirect, false, "2315883a9bf211eab1370f8d44c7f4f3", 4611686018427387904L) ? (TransitRoute) PatchProxy.accessDispatch(args, this, redirect, false, "2315883a9bf211eab1370f8d44c7f4f3") : new TransitRoute(parcel);
        }

        public final TransitRoute[] newArray(int i) {
            return new TransitRoute[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("end_point")
    public String endPoint;
    /**
     * Keyed by string and filled only by JSON or setSubwayColors; left out of the parcel and of
     * toString.
     */
    public HashMap<String, SubwayColorModel> subwayColors;
    @SerializedName("start_point")
    public String startPoint;
    @SerializedName("taxi_cost")
    public double taxiCost;
    public List<Transit> transits;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public TransitRoute() {
    }

    /**
     * The read order of taxiCost, transits, endPoint and startPoint must match writeToParcel, or
     * later values are read from the wrong bytes.
     */
    public TransitRoute(Parcel parcel) {
        this.taxiCost = parcel.readDouble();
        // Uses the Transit creator for each element; a list written as null is read back as null.
        this.transits = parcel.createTypedArrayList(Transit.CREATOR);
        this.endPoint = parcel.readString();
        this.startPoint = parcel.readString();
    }

    public double getTaxiCost() {
        return this.taxiCost;
    }

    public void setTaxiCost(double taxiCost) {
        this.taxiCost = taxiCost;
    }

    public List<Transit> getTransits() {
        return this.transits;
    }

    public void setTransits(List<Transit> transits) {
        this.transits = transits;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return this.startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public HashMap<String, SubwayColorModel> getSubwayColors() {
        return this.subwayColors;
    }

    public void setSubwayColors(HashMap<String, SubwayColorModel> subwayColors) {
        this.subwayColors = subwayColors;
    }

    @Override // java.lang.Object
    public String toString() {
        // Omits subwayColors.
        return "TransitRoute{taxiCost=" + this.taxiCost + ", transits=" + this.transits + ", endPoint='" + this.endPoint + "', startPoint='" + this.startPoint + "'}";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor; subwayColors is deliberately absent
        // from the stream.
        parcel.writeDouble(this.taxiCost);
        parcel.writeTypedList(this.transits);
        parcel.writeString(this.endPoint);
        parcel.writeString(this.startPoint);
    }
}
