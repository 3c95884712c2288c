package com.meituan.sankuai.map.unity.lib.common;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/** The map channel's data bus: one live value per key, which its pages set, post and observe. */
public class DataCenter {

    private static final DataCenter INSTANCE = new DataCenter();

    private final Map<String, MutableLiveData<Object>> values = new HashMap<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> value = values.get(key);
        if (value == null) {
            value = new MutableLiveData<>();
            values.put(key, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
