/*
 * Represents an axis-aligned latitude/longitude rectangle by its southwest and northeast corners,
 * and lets it travel through Android Parcels. Bounds come from the two-corner constructor or from
 * fromLatLngs, which takes the minimum and maximum of each axis. The Builder collects points and
 * calls fromLatLngs once it holds at least two. contains and intersects compare plain coordinate
 * ranges, with containment widened by ERROR_UNIT. Failures while parceling or testing go to
 * SdkExceptionHandler and become a null, false or empty result rather than being thrown.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangular latitude/longitude bounds
 */
public class LatLngBounds implements Parcelable {

    /**
     * Tolerance, in coordinate units, that contains adds to every edge, so a point up to 1e-6
     * outside the rectangle still counts as inside.
     */
    public static final float ERROR_UNIT = 1.0E-6f;

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            try {
                return new LatLngBounds[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                return new LatLngBounds[0];
            }
        }
    };

    public LatLng northeast = null;
    public LatLng southwest = null;

    /**
     * Reads northeast before southwest, the same order writeToParcel writes them. If reading
     * fails, the error is handed off and the corners stay null.
     */
    public LatLngBounds(Parcel in) {
        try {
            this.northeast = in.readParcelable(LatLng.class.getClassLoader());
            this.southwest = in.readParcelable(LatLng.class.getClassLoader());
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public LatLngBounds(@NonNull LatLng southwest, @NonNull LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Seeds south and west at their largest values and north and east at their smallest, so the
     * first point replaces all four. With an empty list the loop never runs and the seeds pass
     * through unchanged, leaving south above north. A null list or a null element throws inside
     * the try and yields null. Example: points (30,120) and (32,118) give southwest (30,118) and
     * northeast (32,120).
     */
    public static LatLngBounds fromLatLngs(List<? extends LatLng> latLngList) {
        // 北纬为正 东经为正
        double south = 90D;
        double west = 180D;

        double north = -90D;
        double east = -180D;

        try {
            for (LatLng latLng : latLngList) {
                double lat = latLng.latitude;
                double lng = latLng.longitude;
                south = Math.min(south, lat);
                west = Math.min(west, lng);

                north = Math.max(north, lat);
                east = Math.max(east, lng);
            }
            // maybe left < right or top > bottom
            LatLng northEast = new LatLng(north, east);
            LatLng southWest = new LatLng(south, west);
            return new LatLngBounds(southWest, northEast);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
            return null;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @param latLng the point to test
     * @return whether the latlng is in this bound
     */
    public boolean contains(LatLng latLng) {

        if (latLng == null) {
            return false;
        }

        double lat = latLng.latitude;
        double lng = latLng.longitude;

        try {
            // Inclusive range test on both axes, with each edge pushed out by ERROR_UNIT. With a
            // northeast latitude of 30.0, a point at latitude 30.0000005 passes. Null corners
            // throw and end as false.
            return lat <= northeast.latitude + ERROR_UNIT &&
                    lat >= southwest.latitude - ERROR_UNIT &&
                    lng <= northeast.longitude + ERROR_UNIT &&
                    lng >= southwest.longitude - ERROR_UNIT;
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
            return false;
        }
    }

    @Override
    public String toString() {
        return "LatLngBounds{" +
                "northeast=" + northeast +
                ", southwest=" + southwest +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LatLngBounds that = (LatLngBounds) o;

        return northeast.equals(that.northeast) && southwest.equals(that.southwest);

    }

    @Override
    public int hashCode() {
        int result = northeast != null ? northeast.hashCode() : 0;
        result = 31 * result + (southwest != null ? southwest.hashCode() : 0);
        return result;
    }

    /**
     * @param latLngBounds the bound to test
     * @return whether the given bound is in this bound
     */
    public boolean contains(LatLngBounds latLngBounds) {
        // True only when both corners of the given bounds pass the tolerant point test, so a
        // rectangle sticking out by less than ERROR_UNIT still counts as contained.
        return latLngBounds != null && contains(latLngBounds.northeast)
                && contains(latLngBounds.southwest);
    }

    private LatLngBounds including(LatLng latLng) {
        return new Builder()
                .include(this.northeast)
                .include(this.southwest)
                .include(latLng)
                .build();
    }

    public boolean intersects(LatLngBounds bounds) {
        return bounds != null && (intersect(bounds) || bounds.intersect(this));
    }

    /**
     * Two bounds overlap when their longitude ranges and their latitude ranges both overlap. The
     * comparisons are inclusive and have no tolerance, so edges that merely touch count as
     * intersecting.
     */
    private boolean intersect(LatLngBounds bounds) {
        return bounds != null
                && bounds.southwest.longitude <= northeast.longitude
                && bounds.northeast.longitude >= southwest.longitude
                && bounds.southwest.latitude <= northeast.latitude
                && bounds.northeast.latitude >= southwest.latitude;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        try {
            // Write order must match the Parcel constructor, which reads northeast first.
            out.writeParcelable(this.northeast, flags);
            out.writeParcelable(this.southwest, flags);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public LatLng getCenter() {
        // Plain arithmetic midpoint of each axis: southwest (30,120) and northeast (32,122) give
        // (31,121).
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder {

        public List<LatLng> latLngList = new ArrayList<LatLng>();

        public Builder() {
        }

        public final LatLngBounds build() {
            // Fewer than two points gives null rather than a degenerate bounds. Duplicates are
            // kept and counted, so the same point included twice passes this check.
            if (latLngList.size() < 2) {

                return null;
            }

            return LatLngBounds.fromLatLngs(latLngList);
        }

        public final Builder includes(List<LatLng> points) {
            this.latLngList.addAll(points);
            return this;
        }

        public final Builder include(@NonNull LatLng latlng) {
            this.latLngList.add(latlng);
            return this;
        }
    }
}
