/*
 * Holds a suggestion response (a count, a list of POI tips and a coordinate type string) and can
 * be passed through an Android Parcel. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, with the tip list going through POI.CREATOR.
 */
package com.meituan.sankuai.map.unity.lib.models.poi;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SuggestResult implements Parcelable {
    public int count;
    public List<POI> tips;
    public String ret_coordtype;

    public SuggestResult() {
    }

    public SuggestResult(Parcel in) {
        count = in.readInt();
        // createTypedArrayList returns null when a null list was written, so tips can still be
        // null after unparceling.
        tips = in.createTypedArrayList(POI.CREATOR);
        ret_coordtype = in.readString();
    }

    public List<POI> getTips() {
        return this.tips;
    }

    public void setTips(List<POI> tips) {
        this.tips = tips;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "PoiResult{" +
                "count=" + count +
                ", tips=" + tips +
                ", ret_coordtype=" + ret_coordtype +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(tips);
        dest.writeString(ret_coordtype);
    }

    public static final Parcelable.Creator<SuggestResult> CREATOR = new Parcelable.Creator<SuggestResult>() {
        public SuggestResult createFromParcel(Parcel in) {
            return new SuggestResult(in);
        }

        public SuggestResult[] newArray(int size) {
            return new SuggestResult[size];
        }
    };
}
