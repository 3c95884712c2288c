package com.meituan.android.mrn.config.handler;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.android.mrn.utils.config.ConfigValueSlot;

import org.json.JSONObject;

import java.lang.reflect.Type;

/** A config's value from Horn remote config: the key of the JSON object under Horn's "mrn_config". */
public class HornConfigHandler<T> implements ConfigValueSlot<T> {
    public static final String HORN_KEY = "mrn_config";
    private final String key;
    private final Type valueType;

    public HornConfigHandler(String key, Type valueType) {
        this.key = key;
        this.valueType = valueType;
    }

    private Object raw() {
        String config = Horn.accessCache(HORN_KEY);
        try {
            return config == null ? null : new JSONObject(config).opt(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean hasValue() {
        return raw() != null;
    }

    @Override
    public T getValue() {
        Object raw = raw();
        return raw == null ? null : JsonUtils.getGson().<T>fromJson(raw.toString(), valueType);
    }
}
