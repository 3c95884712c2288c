/*
 * Holds a planar northing/easting pair as doubles and moves it through Android Parcels, writing
 * northing then easting and reading them back in that order. Equality and hashing both work on the
 * exact bit patterns of the two values. Parcel failures go to SdkExceptionHandler instead of
 * propagating.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 平面尺寸信息
 */
public class ProjectedMeters implements Parcelable {

    public static final Creator<ProjectedMeters> CREATOR = new Creator<ProjectedMeters>() {
        @Override
        public ProjectedMeters createFromParcel(Parcel source) {
            return new ProjectedMeters(source);
        }

        @Override
        public ProjectedMeters[] newArray(int size) {
            // A failed allocation, such as one with a negative size, is reported and answered with
            // an empty array.
            try {
                return new ProjectedMeters[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                return new ProjectedMeters[0];
            }
        }
    };

    //北纬为正 东经为正
    public double northing;
    public double easting;

    public ProjectedMeters(double northing, double easting) {
        this.northing = northing;
        this.easting = easting;
    }

    public ProjectedMeters(ProjectedMeters projectedMeters) {
        // A null source gives the origin (0, 0) instead of throwing.
        this.northing = projectedMeters != null ? projectedMeters.northing : 0.0;
        this.easting = projectedMeters != null ? projectedMeters.easting : 0.0;
    }

    /**
     * Private and reached only through CREATOR. If reading fails, the error is handed off and the
     * fields keep their default 0.0.
     */
    private ProjectedMeters(Parcel in) {
        try {
            this.northing = in.readDouble();
            this.easting = in.readDouble();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public double getNorthing() {
        return northing;
    }

    public double getEasting() {
        return easting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectedMeters that = (ProjectedMeters) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the doubleToLongBits-based hashCode.
        if (Double.compare(that.easting, easting) != 0) return false;
        return Double.compare(that.northing, northing) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(easting);
        // Folds each 64-bit pattern into 32 bits by XOR-ing its high and low halves, then combines
        // the two fields with 31 as the multiplier.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(northing);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ProjectedMeters [northing=" + northing + ", easting=" + easting + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeDouble(this.northing);
            dest.writeDouble(this.easting);
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
