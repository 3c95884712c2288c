package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named key-value store. Stored scopes keep their values in SharedPreferences (one file per name,
 * and per user for the user's scope); memory scopes live as long as the process.
 */
public final class CIPStorageCenter {

    private static final Map<String, Map<String, Object>> MEMORY = new ConcurrentHashMap<>();

    private final Context context;
    private final String name;
    private final SharedPreferences preferences;

    private CIPStorageCenter(Context context, String name) {
        this.context = context;
        this.name = name;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static CIPStorageCenter instance(Context context, String name) {
        return instance(context, name, 0);
    }

    /**
     * Opens the store {@code name}. The mode (how the CIPS SDK shares a store between processes)
     * does not change where SharedPreferences keep the values.
     */
    public static CIPStorageCenter instance(Context context, String name, int mode) {
        return new CIPStorageCenter(context.getApplicationContext() != null ? context.getApplicationContext() : context, name);
    }

    /** Starts the SDK; SharedPreferences need no start, so the defaults serve. */
    public static void init(Context context, CIPStorageConfig config) {
    }

    private boolean isMemory(StorageScope scope) {
        return scope == StorageScope.MEMORY_SHARED || scope == StorageScope.MEMORY_USER;
    }

    private String scopeName(StorageScope scope) {
        boolean user = scope == StorageScope.STORAGE_USER || scope == StorageScope.MEMORY_USER;
        return user ? name + "_user_" + UserIdManager.getUserId() : name;
    }

    private SharedPreferences stored(StorageScope scope) {
        return scope == null || scope == StorageScope.DEFAULT || scope == StorageScope.STORAGE_SHARED
                ? preferences : context.getSharedPreferences(scopeName(scope), Context.MODE_PRIVATE);
    }

    private Map<String, Object> memory(StorageScope scope) {
        Map<String, Object> map = MEMORY.get(scopeName(scope));
        if (map == null) {
            map = new ConcurrentHashMap<>();
            MEMORY.put(scopeName(scope), map);
        }
        return map;
    }

    private Object get(String key, StorageScope scope) {
        return isMemory(scope) ? memory(scope).get(key) : stored(scope).getAll().get(key);
    }

    private boolean put(String key, Object value, StorageScope scope) {
        if (isMemory(scope)) {
            if (value == null) {
                memory(scope).remove(key);
            } else {
                memory(scope).put(key, value);
            }
            return true;
        }
        SharedPreferences.Editor editor = stored(scope).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }

    public boolean isExist(String key) {
        return isExist(key, StorageScope.DEFAULT);
    }

    public boolean isExist(String key, StorageScope scope) {
        return isMemory(scope) ? memory(scope).containsKey(key) : stored(scope).contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, StorageScope.DEFAULT);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInteger(String key, int defaultValue) {
        return getInteger(key, defaultValue, StorageScope.DEFAULT);
    }

    public int getInteger(String key, int defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return getLong(key, defaultValue, StorageScope.DEFAULT);
    }

    public long getLong(String key, long defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float getFloat(String key, float defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    /** A double is kept as its text, as SharedPreferences have no double. */
    public double getDouble(String key, double defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value instanceof String ? Double.parseDouble((String) value) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        return getString(key, defaultValue, StorageScope.DEFAULT);
    }

    public String getString(String key, String defaultValue, StorageScope scope) {
        Object value = get(key, scope);
        return value == null ? defaultValue : value.toString();
    }

    public boolean setBoolean(String key, boolean value) {
        return setBoolean(key, value, StorageScope.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, StorageScope scope) {
        return put(key, value, scope);
    }

    public boolean setInteger(String key, int value) {
        return setInteger(key, value, StorageScope.DEFAULT);
    }

    public boolean setInteger(String key, int value, StorageScope scope) {
        return put(key, value, scope);
    }

    public boolean setLong(String key, long value) {
        return setLong(key, value, StorageScope.DEFAULT);
    }

    public boolean setLong(String key, long value, StorageScope scope) {
        return put(key, value, scope);
    }

    public boolean setFloat(String key, float value, StorageScope scope) {
        return put(key, value, scope);
    }

    public boolean setDouble(String key, double value, StorageScope scope) {
        return put(key, isMemory(scope) ? (Object) value : Double.toString(value), scope);
    }

    public boolean setString(String key, String value) {
        return setString(key, value, StorageScope.DEFAULT);
    }

    public boolean setString(String key, String value, StorageScope scope) {
        return put(key, value, scope);
    }

    public boolean remove(String key, StorageScope scope) {
        if (isMemory(scope)) {
            return memory(scope).remove(key) != null;
        }
        return stored(scope).contains(key) && stored(scope).edit().remove(key).commit();
    }

    public boolean clear(StorageScope scope) {
        if (isMemory(scope)) {
            memory(scope).clear();
            return true;
        }
        return stored(scope).edit().clear().commit();
    }

    public Map<String, ?> getAll(StorageScope scope) {
        return isMemory(scope) ? new HashMap<>(memory(scope)) : stored(scope).getAll();
    }
}
