/*
 * Serializable pairing of an integer match type with a target PoiInfo. DESERIALIZER mirrors
 * PoiInfo's: it converts only JSON objects, handing them to the shared GsonProvider Gson. It
 * returns null for other elements or on any exception, which is printed rather than rethrown.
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

@JsonType
public class PoiInfoWrapper implements Serializable{
    public int matchType;
    public PoiInfo targetPoiInfo;

    public static final JsonDeserializer<PoiInfoWrapper> DESERIALIZER = new JsonDeserializer<PoiInfoWrapper>() {
        @Override
        public PoiInfoWrapper deserialize(JsonElement json,
                                   Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            PoiInfoWrapper result = null;
            try {
                // A JSON array, primitive or JsonNull skips conversion and leaves result null.
                if (json instanceof JsonObject) {
                    JsonObject poiInfoJsonObject = json.getAsJsonObject();
                    result = com.sankuai.meituan.model.GsonProvider.getInstance().get().fromJson(poiInfoJsonObject, new TypeToken<PoiInfoWrapper>() {
                    }.getType());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }
    };
}
