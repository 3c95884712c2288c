/*
 * Describes one leg of a transit plan with an int mode, a walking route held as a RidingRoute and
 * a TransitRouteSegment of line choices, both filled from JSON by Gson. It is parcelled as mode
 * first and then the two nested Parcelables in a fixed order. The expand flag is not parcelled or
 * printed, so an unparcelled copy always starts with it false.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class TransitSegment implements Parcelable {
    public static final Creator<TransitSegment> CREATOR = new Creator<TransitSegment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final TransitSegment createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // The accessDispatch result is used only when PatchProxy.isSupport reports support;
            // otherwise the Parcel constructor runs.
            return PatchProxy.isSupport(args, this, redirect, false, "7541fbf579054c97a5dfe30f9f5bfd25", 4611686018427387904L) ? (TransitSegment) PatchProxy.accessDispatch(args, this, redirect, false, "7541fbf579054c97a5dfe30f9f5bfd25") : new TransitSegment(parcel);
        }

        public final TransitSegment[] newArray(int i) {
            return new TransitSegment[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not in JSON annotations, the parcel or toString, so it is reset to false on every copy made
     * through the parcel.
     */
    public boolean expand = false;
    public int mode;
    @SerializedName("transit_route")
    public TransitRouteSegment transitRoute;
    @SerializedName("walking_route")
    public RidingRoute walkingRoute;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public TransitSegment() {
    }

    /**
     * Must read mode, walkingRoute and transitRoute in the same order writeToParcel writes them;
     * each nested value may be null if it was written as null.
     */
    public TransitSegment(Parcel parcel) {
        this.mode = parcel.readInt();
        // Each nested read uses its own class's loader so readParcelable can find that type's
        // creator.
        this.walkingRoute = (RidingRoute) parcel.readParcelable(RidingRoute.class.getClassLoader());
        this.transitRoute = (TransitRouteSegment) parcel.readParcelable(TransitRouteSegment.class.getClassLoader());
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RidingRoute getWalkingRoute() {
        return this.walkingRoute;
    }

    public void setWalkingRoute(RidingRoute walkingRoute) {
        this.walkingRoute = walkingRoute;
    }

    public TransitRouteSegment getTransitRoute() {
        return this.transitRoute;
    }

    public void setTransitRoute(TransitRouteSegment transitRoute) {
        this.transitRoute = transitRoute;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TransitSegment{mode=" + this.mode + ", walkingRoute=" + this.walkingRoute + ", transitRoute=" + this.transitRoute + '}';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mode);
        parcel.writeParcelable(this.walkingRoute, i);
        // The flags argument is passed on unchanged to both nested writes.
        parcel.writeParcelable(this.transitRoute, i);
    }
}
