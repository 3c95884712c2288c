package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个公交方案：总距离（米）、总耗时（秒）、步行距离、费用与各分段
 */
@Keep
public class Transit implements Parcelable {
    public double distance;
    public double duration;
    @SerializedName("walking_distance")
    public double walkDistance;
    public double cost;
    public boolean isReport;
    public List<TransitSegment> segments;

    public Transit(Parcel in) {
        distance = in.readDouble();
        duration = in.readDouble();
        walkDistance = in.readDouble();
        cost = in.readDouble();
        isReport = in.readByte() != 0;
        segments = in.createTypedArrayList(TransitSegment.CREATOR);
    }

    public static final Creator<Transit> CREATOR = new Creator<Transit>() {
        @Override
        public Transit createFromParcel(Parcel in) {
            return new Transit(in);
        }

        @Override
        public Transit[] newArray(int size) {
            return new Transit[size];
        }
    };

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public double getWalkDistance() {
        return walkDistance;
    }

    public List<TransitSegment> getTransitSegments() {
        return segments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeDouble(walkDistance);
        dest.writeDouble(cost);
        dest.writeByte((byte) (isReport ? 1 : 0));
        dest.writeTypedList(segments);
    }
}
