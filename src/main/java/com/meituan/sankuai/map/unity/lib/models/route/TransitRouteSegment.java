/*
 * Wraps the list of transit lines for one riding leg, read from the JSON key transit_lines. It is
 * parcelled as one typed list, using TransitLine's creator for each element, so each nested line
 * goes through TransitLine's own parcel order.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class TransitRouteSegment implements Parcelable {
    public static final Creator<TransitRouteSegment> CREATOR = new Creator<TransitRouteSegment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final TransitRouteSegment createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When PatchProxy.isSupport reports support, accessDispatch supplies the object;
            // otherwise the Parcel constructor reads it.
            return PatchProxy.isSupport(args, this, redirect, false, "614fbdf912e26540df5e025af9e2601a", 4611686018427387904L) ? (TransitRouteSegment) PatchProxy.accessDispatch(args, this, redirect, false, "614fbdf912e26540df5e025af9e2601a") : new TransitRouteSegment(parcel);
        }

        public final TransitRouteSegment[] newArray(int i) {
            return new TransitRouteSegment[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("transit_lines")
    public List<TransitLine> transitLines;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public TransitRouteSegment() {
    }

    public TransitRouteSegment(Parcel parcel) {
        // Reads the single typed list written by writeToParcel; a null list on the writing side
        // comes back as null.
        this.transitLines = parcel.createTypedArrayList(TransitLine.CREATOR);
    }

    public List<TransitLine> getTransitLines() {
        return this.transitLines;
    }

    public void setTransitLines(List<TransitLine> transitLines) {
        this.transitLines = transitLines;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TransitRouteSegment{transitLines=" + this.transitLines + '}';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Each line is written with TransitLine.writeToParcel, so that class's field order also
        // decides this stream.
        parcel.writeTypedList(this.transitLines);
    }
}
