/*
 * Carries one POI's details for display and for passing between components as a Parcelable. An
 * instance can be filled by a deserializer through the empty constructor, from a Parcel, or from a
 * PoiSearchResult. The getters format distance and prices with DecimalFormat. writeToParcel and
 * the Parcel constructor must keep the same field order and types, since Parcel values are read
 * back by position.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;

import java.text.DecimalFormat;

@Keep
public class POIDetail extends PoiBaseModel implements Parcelable {
    public double lowerPrice;

    public double avgPrice = 0;
    public double latitude;
    public String frontImg;
    public int cityId;
    public String addr;
    public double distance;

    public String originalAddress;

    public String backCateName;
    public String locationName;
    public String cityName;
    public String jumpAndroid;
    public String desc;
    public String entr_location;
    public String txpoiid;
    public String poiId;
    public String poiType;

    public String foreignName;
    public boolean isForeign;
    public long id;
    public double longitude;

    public float star;
    public String name;
    public String poiFromType;

    /**
     * Transient, so Java serialization and Gson skip these fields; the getters recreate any that
     * are null.
     */
    public transient DecimalFormat distanceKMDecimalFormat = new DecimalFormat("#.#");
    public transient DecimalFormat distanceMDecimalFormat = new DecimalFormat("#");
    public transient DecimalFormat priceDecimalFormat = new DecimalFormat("#.##");

    /**
     * Reads fields in exactly the order writeToParcel writes them; fields outside that list, such
     * as originalAddress, locationName and desc, come back at their defaults.
     */
    public POIDetail(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        foreignName = parcel.readString();
        isForeign = parcel.readByte() != 0;
        frontImg = parcel.readString();
        addr = parcel.readString();
        backCateName = parcel.readString();
        distance = parcel.readDouble();
        star = parcel.readFloat();
        avgPrice = parcel.readDouble();
        lowerPrice = parcel.readDouble();
        cityId = parcel.readInt();
        cityName = parcel.readString();
        longitude = parcel.readDouble();
        latitude = parcel.readDouble();
        jumpAndroid = parcel.readString();
        entr_location = parcel.readString();
        txpoiid = parcel.readString();
        poiId = parcel.readString();
        poiType = parcel.readString();
        poiFromType = parcel.readString();
    }

    public POIDetail() {

    }

    /**
     * Maps a search hit onto this model with addr set to empty; a price or city id that is not a
     * parsable number makes the constructor throw.
     */
    public POIDetail(PoiSearchResult result) {
        name = result.title;
        isForeign = LocationUtils.isOverseas(result.lat, result.lng);
        frontImg = result.imageUrl;
        addr = "";
        backCateName = result.subTitle2;
        star = result.score;
        avgPrice = Double.parseDouble(result.getAvgPrice());
        cityId = Integer.parseInt(result.cityId);
        longitude = result.lng;
        latitude = result.lat;
        jumpAndroid = result.iUrl;
        // id falls back to 0 when parseId finds no item id, which makes isPdc false.
        id = parseId(result);
    }

    private int parseId(PoiSearchResult result) {
        try {
            // valLab is read as JSON; any exception while reading item_id, such as a non-numeric
            // value, is printed and 0 is returned.
            if (result.valLab != null && result.valLab.has("item_id")) {
                return result.valLab.get("item_id").getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDistanceString() {
        if (distanceKMDecimalFormat == null) {
            distanceKMDecimalFormat = new DecimalFormat("#.#");
        }
        if (distanceMDecimalFormat == null) {
            distanceMDecimalFormat = new DecimalFormat("#");
        }
        // Distance is treated as meters: 1234 gives "1.2km" and 850 gives "850m". 999.6 gives
        // "1000m", because the unit is chosen before rounding.
        if (distance >= 1000.0) {
            return distanceKMDecimalFormat.format(distance / 1000.0) + "km";
        }
        return distanceMDecimalFormat.format(distance) + "m";
    }

    public String getAvgPriceString() {
        if (priceDecimalFormat == null) {
            priceDecimalFormat = new DecimalFormat("#.##");
        }
        // Shows up to two decimals and drops trailing zeros: 12.0 gives "12" and 12.5 gives
        // "12.5".
        return priceDecimalFormat.format(avgPrice);
    }

    public String getLowerPriceString() {
        if (priceDecimalFormat == null) {
            priceDecimalFormat = new DecimalFormat("#.##");
        }
        return priceDecimalFormat.format(lowerPrice);
    }

    /**
     * 是否为Pdc企业入住商户
     */
    public boolean isPdc() {
        // Any positive id counts; the default 0 and negative ids do not.
        return id > 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(foreignName);
        parcel.writeByte((byte) (isForeign ? 1 : 0));
        parcel.writeString(frontImg);
        parcel.writeString(addr);
        parcel.writeString(backCateName);
        parcel.writeDouble(distance);
        parcel.writeFloat(star);
        parcel.writeDouble(avgPrice);
        parcel.writeDouble(lowerPrice);
        parcel.writeInt(cityId);
        parcel.writeString(cityName);
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
        parcel.writeString(jumpAndroid);
        parcel.writeString(entr_location);
        parcel.writeString(txpoiid);
        parcel.writeString(poiId);
        parcel.writeString(poiType);
        parcel.writeString(poiFromType);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<POIDetail> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new POIDetail(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new POIDetail[i];
        }
    };
}
