/*
 * Parcelable search parameter holding a coordinate, POI identity and display texts such as name,
 * address, city and the input placeholder. String fields start as "" and coordinates start at 0.0,
 * so a default-constructed model has no null strings until a caller assigns null. The
 * seven-argument constructor fills the basic fields, and the nine-argument one builds on it to add
 * the extra ID field and poiType; poiFromType is set only by direct assignment or by unparcelling.
 * writeToParcel and the Parcel constructor handle the ten fields in one shared order.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchParamModel implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public double latitude = 0D;
    public double longitude = 0D;
    public String name = "";
    public String poiId = "";
    public String cityName = "";
    public String placeholder = "";//默認輸入框內容

    public String address = "";
    public String meituanId = "";
    public String poiType = "";

    public String poiFromType = "";//poi的来源类型

    public SearchParamModel() {
    }

    /**
     * Fields not in the parameter list (the extra ID field, poiType and poiFromType) keep their ""
     * initial values; null arguments are stored as given.
     */
    public SearchParamModel(double latitude, double longitude, String name, String address, String poiId, String cityName, String placeholder) {
        if (PatchProxy.isSupport(new Object[]{latitude, longitude, name, address, poiId, cityName, placeholder}, this, changeQuickRedirect, false, "b70a0d9c689f52260dd140ab52a7349a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude, name, address, poiId, cityName, placeholder}, this, changeQuickRedirect, false, "b70a0d9c689f52260dd140ab52a7349a");
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.poiId = poiId;
        this.cityName = cityName;
        this.placeholder = placeholder;
    }


    /**
     * Reads in the order writeToParcel writes: two doubles, then name, poiId, cityName,
     * placeholder, address, poiType, poiFromType and the extra ID string last. This order differs
     * from the field declaration order.
     */
    public SearchParamModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        poiId = in.readString();
        cityName = in.readString();
        placeholder = in.readString();
        address = in.readString();
        poiType = in.readString();
        poiFromType = in.readString();
        meituanId = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor unless a PatchProxy replacement is
     * present; newArray returns an array of nulls.
     */
    public static final Creator<SearchParamModel> CREATOR = new Creator<SearchParamModel>() {

        @Override
        public final SearchParamModel createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "26ca027bd7b51b9fa922b0a8ce72feaf", 4611686018427387904L)) {
                return (SearchParamModel) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "26ca027bd7b51b9fa922b0a8ce72feaf");
            }
            return new SearchParamModel(source);
        }

        @Override
        public final SearchParamModel[] newArray(int size) {
            return new SearchParamModel[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(poiId);
        dest.writeString(cityName);
        dest.writeString(placeholder);
        dest.writeString(address);
        dest.writeString(poiType);
        dest.writeString(poiFromType);
        dest.writeString(meituanId);
    }

    /**
     * The delegated constructor runs before the PatchProxy check, so a patch here can replace only
     * the two assignments that follow, not the basic field setup.
     */
    public SearchParamModel(double latitude, double longitude, String name, String address, String meituanId, String poiId, String cityName, String placeholder, String poiType) {
        this(latitude, longitude, name, address, poiId, cityName, placeholder);
        if (PatchProxy.isSupport(new Object[]{latitude, longitude, name, address, meituanId, poiId, cityName, placeholder, poiType}, this, changeQuickRedirect, false, "332fdaff587b22f407b0c465af98b213", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude, name, address, meituanId, poiId, cityName, placeholder, poiType}, this, changeQuickRedirect, false, "332fdaff587b22f407b0c465af98b213");
            return;
        }
        this.meituanId = meituanId;
        this.poiType = poiType;
    }
}
