package com.meituan.android.barcodecashier.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request bean as the form fields of a pay code request: each field that is set, under its JSON name.
 */
public class BarcodeParamsBuilder {

    public static HashMap<String, String> buildParams(Object bean) {
        HashMap<String, String> params = new HashMap<>();
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return params;
    }
}
