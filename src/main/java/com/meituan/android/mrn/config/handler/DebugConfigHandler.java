package com.meituan.android.mrn.config.handler;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.android.mrn.utils.config.ConfigValueSlot;

import java.lang.reflect.Type;

/** The debug override of a config, kept as JSON in the CIPS store "mrn_config_debug". */
public class DebugConfigHandler<T> implements ConfigValueSlot<T> {
    private final String key;
    private final Type valueType;

    public DebugConfigHandler(String key, Type valueType) {
        this.key = key;
        this.valueType = valueType;
    }

    private static CIPStorageCenter store() {
        return CIPStorageCenter.instance(AppContextProvider.getContext(), "mrn_config_debug");
    }

    public Type getValueType() {
        return valueType;
    }

    @Override
    public boolean hasValue() {
        return store().isExist(key);
    }

    @Override
    public T getValue() {
        String json = store().getString(key, null);
        if (ConfigHandlerRegistry.CONTAINS_ALL_LIST_JSON.equals(json)) {
            return (T) ConfigHandlerRegistry.containsAllList;
        }
        return json == null ? null : JsonUtils.getGson().<T>fromJson(json, valueType);
    }

    void write(Object value) {
        store().setString(key, value == ConfigHandlerRegistry.containsAllList ? ConfigHandlerRegistry.CONTAINS_ALL_LIST_JSON : JsonUtils.toJson(value));
    }
}
