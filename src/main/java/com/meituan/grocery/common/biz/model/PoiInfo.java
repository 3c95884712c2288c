/*
 * Serializable model of a store location: ids, names, address, labels, delivery details,
 * coordinates, and three city ids that start at -1. Gson builds instances through DESERIALIZER. It
 * converts only JSON objects, handing them to the shared GsonProvider Gson. Any other element, or
 * any exception during conversion, yields null instead of throwing. equals and hashCode use only
 * the ids, city ids, business status, name, address and distance text. Two records that differ
 * only in labels, coordinates or delivery info therefore compare equal.
 */
package com.meituan.grocery.common.biz.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.turbo.annotations.JsonType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

@JsonType
public class PoiInfo implements Serializable {
    public long poiId;
    public String poiName;
    public String poiIdStr;
    public String tag;
    public String address;
    public String groupLeaderName;
    public String poiBusinessTag;
    public String modelText;
    public String picUrl;
    public String distanceText;
    public String publicityContext;
    public int poiBusinessStatus;
    public int poiServiceType;
    public List<TPoiLabel> poiLabels;
    public List<TPoiLabel> poiLabelsV2;
    public PoiDeliveryInfo poiDeliveryInfo;
    public double latitude;
    public double longitude;
    public double distance;

    /**
     * These three ids default to -1 rather than 0 and take part in equals and hashCode.
     */
    public long cityId = -1;
    public long dpCityId = -1;
    public long mtCityId = -1;

    /**
     * Held as a long here, while PoiDeliveryInfo keeps its own districtId as a String.
     */
    public long districtId;

    @JsonType
    class TPoiLabel implements Serializable {
        public String jumpUrl;
        public int type;
        public String labelName;
        public String labelAttr;
        public String fontColor;
        public String labelColor;
    }

    @JsonType
    class RangePoint implements Serializable {
        public double latitude;
        public double longitude;
    }

    @JsonType
    class PoiDeliveryInfo implements Serializable {
        public int isDelivery;
        public String deliveryDescription;
        public String deliveryTypeText;
        public String deliveryRange;
        public String districtId;
        public int deliveryRangeType;
        /**
         * Each RangePoint is one latitude/longitude pair of the delivery range.
         */
        public List<RangePoint> deliveryRangePoint;
    }

    /**
     * Registered with Gson as the PoiInfo adapter, so callers get null rather than a
     * JsonParseException on bad input.
     */
    public static final JsonDeserializer<PoiInfo> DESERIALIZER = new JsonDeserializer<PoiInfo>() {
        @Override
        public PoiInfo deserialize(JsonElement json,
                                   Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            PoiInfo result = null;
            try {
                if (json instanceof JsonObject) {
                    JsonObject poiInfoJsonObject = json.getAsJsonObject();
                    // The anonymous TypeToken subclass captures PoiInfo as the target type for
                    // fromJson.
                    result = com.sankuai.meituan.model.GsonProvider.getInstance().get().fromJson(poiInfoJsonObject, new TypeToken<PoiInfo>() {
                    }.getType());
                }
            } catch (Exception ex) {
                // The failure is only printed, and result stays null.
                ex.printStackTrace();
            }

            return result;
        }
    };


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass rather than using instanceof makes a subclass instance never equal to
        // a PoiInfo.
        if (obj == null || getClass() != obj.getClass()) return false;
        PoiInfo poiInfo = (PoiInfo) obj;
        return poiId == poiInfo.poiId &&
                poiBusinessStatus == poiInfo.poiBusinessStatus &&
                cityId == poiInfo.cityId &&
                dpCityId == poiInfo.dpCityId &&
                mtCityId == poiInfo.mtCityId &&
                Objects.equals(poiName, poiInfo.poiName) &&
                Objects.equals(address, poiInfo.address) &&
                Objects.equals(distanceText, poiInfo.distanceText)&&
                Objects.equals(poiIdStr, poiInfo.poiIdStr);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always produce equal
        // hashes.
        return Objects.hash(poiId, poiName, address, distanceText, poiBusinessStatus, cityId, dpCityId, mtCityId,poiIdStr);
    }
}
