package com.meituan.msc.modules.page.render.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.common.horn.Horn;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A config of MSC's kept in Horn under {@link #hornKey}: its JSON decoded into {@code T} (the defaults of
 * {@code T} while Horn has none or it doesn't decode), read at creation and, unless told otherwise, at each change.
 */
public class ConfigBase<T> {
    private static final Gson GSON = new Gson();
    public final String hornKey;
    private final Class<T> configClass;
    public volatile T config;
    /** The reports about config changes waiting to be sent. */
    public final Queue<Map<String, Object>> reportQueue = new ConcurrentLinkedQueue<>();

    public ConfigBase(String hornKey, Class<T> configClass) {
        this(hornKey, configClass, true);
    }

    protected ConfigBase(String hornKey, Class<T> configClass, boolean followChanges) {
        this.hornKey = hornKey;
        this.configClass = configClass;
        config = parseConfig(Horn.accessCache(hornKey));
        if (followChanges) {
            Horn.register(hornKey, (success, result) -> onConfigChanged(result));
        }
    }

    public void onConfigChanged(String json) {
        config = parseConfig(json);
    }

    public T parseConfig(String json) {
        try {
            T parsed = json == null ? null : GSON.fromJson(json, configClass);
            return parsed != null ? parsed : configClass.newInstance();
        } catch (JsonParseException | ReflectiveOperationException e) {
            try {
                return configClass.newInstance();
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException(error);
            }
        }
    }

    /** The config that applies to {@code renderType} (one config serves every type). */
    public T getConfig(int renderType) {
        return config;
    }
}
