/*
 * A model for a subway line's display color, with metro, city name, city id and location, all as
 * public String fields that also have getters. It extends BaseModel and implements Parcelable
 * through a CREATOR that builds instances with the private Parcel constructor. @Keep keeps the
 * class and its members from being removed or renamed by code shrinking.
 */
package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class SubwayColorModel extends BaseModel implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a raw string; this class does not check or parse its format.
     */
    public String color;

    public String getMetro() {
        return metro;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLocation() {
        return location;
    }

    public String metro;

    public String cityName;

    public String cityId;

    public String location;

    public String getColor() {
        return color;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    private SubwayColorModel(Parcel in) {
    }

    /**
     * createFromParcel first offers the call to PatchProxy and returns its result if a patch
     * applies; otherwise it calls the private constructor. newArray returns an array of the given
     * size with every slot null.
     */
    public static final Creator<SubwayColorModel> CREATOR = new Creator<SubwayColorModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SubwayColorModel createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "dcf7a9c9c02fce8c99296e0a17e7c54d", 4611686018427387904L)) {
                return (SubwayColorModel) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "dcf7a9c9c02fce8c99296e0a17e7c54d");
            }
            return new SubwayColorModel(in);
        }

        @Override
        public SubwayColorModel[] newArray(int size) {
            return new SubwayColorModel[size];
        }
    };
}
