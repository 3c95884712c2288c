package com.meituan.android.mrn.utils.config;

import java.lang.reflect.Type;
import java.util.List;

/** A registered MRN config: its value is the first slot that holds one, else the default. */
public class ConfigEntry<T> {
    public final String key;
    public final Type valueType;
    public final T defaultValue;
    public final String description;
    public final List<ConfigValueSlot> valueSlots;

    public ConfigEntry(String key, Type valueType, T defaultValue, String description, List<ConfigValueSlot> valueSlots) {
        this.key = key;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
        this.description = description;
        this.valueSlots = valueSlots;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        for (ConfigValueSlot slot : valueSlots) {
            if (slot.hasValue()) {
                return (T) slot.getValue();
            }
        }
        return defaultValue;
    }
}
