/*
 * Holds one JSON object per route mode, under the serialized names "0" to "4", plus string copies
 * of them that can cross a Parcel. convert() fills each string from its JSON object. Only the
 * strings are written to and read from the Parcel, so convert() has to run before writeToParcel
 * for the JSON content to travel. An instance rebuilt from a Parcel has its five strings and null
 * JSON objects.
 */
package com.meituan.sankuai.map.unity.lib.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

public class TabLottieModel extends BaseModel implements Parcelable {

    public static final Creator<TabLottieModel> CREATOR = new Creator<TabLottieModel>() {
        @Override
        public TabLottieModel createFromParcel(Parcel in) {
            return new TabLottieModel(in);
        }

        @Override
        public TabLottieModel[] newArray(int size) {
            return new TabLottieModel[size];
        }
    };

    @SerializedName("0")
    public JsonObject taxi;
    @SerializedName("1")
    public JsonObject driving;
    @SerializedName("2")
    public JsonObject transit;
    @SerializedName("3")
    public JsonObject riding;
    @SerializedName("4")
    public JsonObject walking;

    public String taxiStr;
    public String drivingStr;
    public String transitStr;
    public String ridingStr;
    public String walkingStr;


    public TabLottieModel(Parcel in) {

        taxiStr = in.readString();
        drivingStr = in.readString();
        transitStr = in.readString();
        ridingStr = in.readString();
        walkingStr = in.readString();
    }

    /**
     * Null objects are skipped, so a string set earlier is kept rather than cleared when its JSON
     * object is absent.
     */
    public void convert() {
        if (taxi != null) {
            taxiStr = taxi.toString();
        }
        if (driving != null) {
            drivingStr = driving.toString();
        }
        if (transit != null) {
            transitStr = transit.toString();
        }
        if (riding != null) {
            ridingStr = riding.toString();
        }
        if (walking != null) {
            walkingStr = walking.toString();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taxiStr);
        dest.writeString(drivingStr);
        dest.writeString(transitStr);
        dest.writeString(ridingStr);
        dest.writeString(walkingStr);

    }
}
