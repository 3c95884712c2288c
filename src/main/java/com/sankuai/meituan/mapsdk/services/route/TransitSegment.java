/*
 * Holds one leg of a transit plan as an int mode plus a walking route and a transit route, and
 * Gson fills the two routes from the "walking_route" and "transit_route" JSON keys. For
 * Parcelable, writeToParcel writes mode, walkingRoute and transitRoute in that order, and the
 * Parcel constructor reads them back in that same order, so the two must change together. CREATOR
 * builds instances through that constructor unless a patch redirect takes the call.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TransitSegment implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int mode;

    @SerializedName("walking_route")
    public WalkingRoute walkingRoute;

    @SerializedName("transit_route")
    public TransitRouteSegment transitRoute;

    public static final Parcelable.Creator<TransitSegment> CREATOR = new Parcelable.Creator<TransitSegment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final TransitSegment createFromParcel(Parcel source) {
            Object[] args = {source};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a redirect is installed and isSupport accepts it, the patched code's result is
            // returned and the normal construction below is skipped.
            if (PatchProxy.isSupport(args, this, redirect, false, "370b544b48430fc087c9a7e2d3e3a54e",
                    4611686018427387904L)) {
                return (TransitSegment) PatchProxy.accessDispatch(args, this, redirect, false,
                        "370b544b48430fc087c9a7e2d3e3a54e");
            }
            return new TransitSegment(source);
        }

        @Override
        public final TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }

    };

    public TransitSegment() {

    }

    /**
     * Reads must mirror writeToParcel exactly (int, then walking, then transit), or every later
     * field is read from the wrong offset; each nested type's class loader lets its own CREATOR be
     * found.
     */
    public TransitSegment(Parcel source) {
        this.mode = source.readInt();
        this.walkingRoute = source.readParcelable(WalkingRoute.class.getClassLoader());
        this.transitRoute = source.readParcelable(TransitRouteSegment.class.getClassLoader());
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public WalkingRoute getWalkingRoute() {
        return walkingRoute;
    }

    public void setWalkingRoute(WalkingRoute walkingRoute) {
        this.walkingRoute = walkingRoute;
    }

    public TransitRouteSegment getTransitRoute() {
        return transitRoute;
    }

    public void setTransitRoute(TransitRouteSegment transitRoute) {
        this.transitRoute = transitRoute;
    }

    @Override
    public String toString() {
        return "TransitSegment{" +
                "mode=" + mode +
                ", walkingRoute=" + walkingRoute +
                ", transitRoute=" + transitRoute +
                '}';
    }

    /**
     * Reports no special contents, so the default flag value of 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        // writeParcelable also accepts a null value and records it as such, so a segment with only
        // one of the two routes round-trips with the other left null.
        dest.writeParcelable(this.walkingRoute, flags);
        dest.writeParcelable(this.transitRoute, flags);
    }
}
