/*
 * Parcelable route request carrying the overseas flag, map source, origin and destination POIs, an
 * AB strategy value, a taxi tag, the travel mode and the distance, so it can pass between Android
 * components. writeToParcel and the private Parcel constructor, reached through CREATOR, must
 * handle the fields in the same order and with the same types, or values would land in the wrong
 * fields. Other code builds an instance with the no-argument constructor and the setters.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;

public final  class MainRouteParam implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcelled as a single byte: 1 for true, 0 for false.
     */
    public boolean isOverseasChannel;

    public String mapSource;

    /**
     * 起点终点信息封装
     */
    public POIDetail origin;

    public POIDetail destination;

    /**
     * 算路描述符路由AB分流标志位
     */
    public int abStrategy;

    public int showTaxiTag;

    /**
     * 出行方式
     */
    public String mode;

    /**
     * 出行距离
     */
    public double distance;

    /**
     * Leaves every field at its Java default (null references, false, 0 and 0.0) until the setters
     * fill them.
     */
    public MainRouteParam() {
    }

    public final int getAbStrategy() {
        return abStrategy;
    }

    public final void setAbStrategy(int abStrategy) {
        this.abStrategy = abStrategy;
    }

    public final POIDetail getDestination() {
        return this.destination;
    }

    public final void setDestination(POIDetail destination) {
        this.destination = destination;
    }

    public final POIDetail getOrigin() {
        return this.origin;
    }

    public final void setOrigin(POIDetail origin) {
        this.origin = origin;
    }

    public final String getMapSource() {
        return mapSource;
    }

    public final String getMode() {
        return mode;
    }

    public final double getDistance() {
        return distance;
    }

    public final int getShowTaxiTag() {
        return showTaxiTag;
    }

    public final void setMapSource(String mapSource) {
        this.mapSource = mapSource;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final boolean isOverseasChannel() {
        return isOverseasChannel;
    }

    public final void setOverseasChannel(boolean isOverseasChannel) {
        this.isOverseasChannel = isOverseasChannel;
    }

    public final void setShowTaxiTag(int showTaxiTag) {
        this.showTaxiTag = showTaxiTag;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of the requested size filled with nulls.
     */
    public static final Creator<MainRouteParam> CREATOR = new Creator<MainRouteParam>() {

        @Override
        public final MainRouteParam createFromParcel( Parcel in) {
            // When a PatchProxy replacement is present, it builds the instance instead of the
            // Parcel constructor.
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "c1a16ad3d687d050c75e2fdcc8c68b7c", 4611686018427387904L)) {
                return (MainRouteParam) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "c1a16ad3d687d050c75e2fdcc8c68b7c");
            }

            return new MainRouteParam(in);
        }

        @Override
        public final MainRouteParam[] newArray(int size) {
            return new MainRouteParam[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any field added on one side
     * must be added at the same position on the other.
     */
    private MainRouteParam(Parcel in) {
        // Any non-zero byte reads back as true, matching the 1 or 0 that was written.
        this.isOverseasChannel = in.readByte() != 0;
        this.mapSource = in.readString();
        // The POIDetail class loader is passed so the nested Parcelable's class can be resolved; a
        // null origin written by writeParcelable reads back as null.
        this.origin = in.readParcelable(POIDetail.class.getClassLoader());
        this.destination = in.readParcelable(POIDetail.class.getClassLoader());
        this.abStrategy = in.readInt();
        this.showTaxiTag = in.readInt();
        this.mode = in.readString();
        this.distance = in.readDouble();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the private constructor: a byte, a string, two
        // parcelables, two ints, a string and a double.
        dest.writeByte((byte) (this.isOverseasChannel ? 1 : 0));
        dest.writeString(this.mapSource);
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeInt(this.abStrategy);
        dest.writeInt(this.showTaxiTag);
        dest.writeString(this.mode);
        dest.writeDouble(this.distance);
    }
}
