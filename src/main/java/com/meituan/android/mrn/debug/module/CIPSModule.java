/*
 * Exposes a key-value storage backend to React Native JavaScript as a module of promise-based
 * methods. Each method checks its arguments, turns the optional options map into a mode and a
 * StorageScope through StorageOptions, gets a CIPStorageCenter for the store name and mode from a
 * per-module cache, then calls that one storage operation. Writes, removals, existence checks and
 * batch calls reject the promise on bad input or on an exception. Single-value getters resolve the
 * caller's default instead. The cache is emptied when the React instance is destroyed.
 */
package com.meituan.android.mrn.debug.module;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.cipstorage.UserIdManager;
import com.meituan.android.mrn.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every bridged method settles its Promise exactly once, either in the argument guard or in the
 * try/catch, so JavaScript callers always get a result or a rejection.
 */
public class CIPSModule extends ReactContextBaseJavaModule {

    /**
     * Returned by getName, so this is the name JavaScript uses to look the module up among the
     * native modules.
     */
    public static final String MODULE_NAME = "MRNCIPSModule";

    /**
     * Holds storage centers keyed by the store name with the mode appended, so repeated calls for
     * the same store reuse one instance instead of calling CIPStorageCenter.instance each time.
     */
    public Map<String, CIPStorageCenter> mCache = new WeakHashMap<>();

    public CIPSModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The parent teardown runs first, and then the cache is emptied, so no storage center is
        // reused after the bridge goes away and a later module instance builds its own.
        super.onCatalystInstanceDestroy();
        mCache.clear();
    }

    /**
     * Looks up or creates the center for a name and mode pair. With name "prefs" and mode 1 the
     * key is "prefs1". On a miss the new instance comes from the application context and is stored
     * under that key before it is returned.
     */
    private CIPStorageCenter getCIPStorageCenter(String name, int mode) {
        String key = name + mode;
        CIPStorageCenter cipc = mCache.get(key);
        if (cipc == null) {
            cipc = CIPStorageCenter.instance(getReactApplicationContext(), name, mode);
            mCache.put(key, cipc);
        }
        return cipc;
    }

    /**
     * Resolves with every entry of the named store in the chosen scope as a JavaScript object. It
     * rejects when the name is null or empty.
     */
    @ReactMethod
    public void getAll(String name, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            // The raw Map cast lets the storage result pass to Arguments.makeNativeMap. Any value
            // type that makeNativeMap cannot convert throws, and the catch below turns that into a
            // rejection.
            Map<String, Object> map = (Map) getCIPStorageCenter(name, options.mode).getAll(options.storageScope);
            promise.resolve(Arguments.makeNativeMap(map));
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves true or false for one key in the scope picked by the options. Both name and key
     * must be non-empty.
     */
    @ReactMethod
    public void isExist(String name, String key, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isExist = getCIPStorageCenter(name, options.mode).isExist(key, options.storageScope);
            promise.resolve(isExist);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves with one boolean per element of keys, in the same order. The keys array may be
     * empty, which gives an empty result, but it must not be null.
     */
    @ReactMethod
    public void batchIsExist(String name, ReadableArray keys, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || keys == null) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            CIPStorageCenter cipStorageCenter = getCIPStorageCenter(name, options.mode);
            WritableArray writableArray = Arguments.createArray();
            // Null elements still push false, so result index i always matches key index i.
            // Non-string keys are looked up by their toString form.
            for (Object k : JsonUtils.toList(keys)) {
                if (k != null) {
                    writableArray.pushBoolean(cipStorageCenter.isExist(k.toString(), options.storageScope));
                } else {
                    writableArray.pushBoolean(false);
                }
            }

            promise.resolve(writableArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Removes each key and resolves with the per-key boolean returned by remove, in key order.
     * Null keys are skipped but report false so positions stay aligned.
     */
    @ReactMethod
    public void batchRemove(String name, ReadableArray keys, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || keys == null) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            CIPStorageCenter cipStorageCenter = getCIPStorageCenter(name, options.mode);
            WritableArray writableArray = Arguments.createArray();
            for (Object k : JsonUtils.toList(keys)) {
                if (k != null) {
                    writableArray.pushBoolean(cipStorageCenter.remove(k.toString(), options.storageScope));
                } else {
                    writableArray.pushBoolean(false);
                }
            }
            promise.resolve(writableArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads many keys at once. The type of the default at the same index picks the typed getter.
     * For example, with keys [a, b, c] and defaults [true, 5], a is read with getBoolean, b with
     * getDouble, and c falls back to getString with a null default because it has no default.
     */
    @ReactMethod
    public void batchGetValues(String name, ReadableArray keys, ReadableArray defaultVal, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || keys == null) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            CIPStorageCenter cipStorageCenter = getCIPStorageCenter(name, options.mode);
            WritableArray writableArray = Arguments.createArray();
            // A null defaults array is treated like an empty one, so every key is then read as a
            // string with a null default.
            int defArrLength = defaultVal == null ? 0 : defaultVal.size();
            List<Object> keyList = JsonUtils.toList(keys);
            for (int i = 0; i < keyList.size(); i++) {
                Object k = keyList.get(i);
                if (k == null) {
                    writableArray.pushNull();
                    continue;
                }
                String key = k.toString();
                // Keys beyond the end of the defaults array, or all keys when there are no
                // defaults, are read as strings. Only indices covered by defaults go through the
                // typed switch below.
                if (defArrLength == 0 || i >= defArrLength) {
                    writableArray.pushString(cipStorageCenter.getString(key, (String) null, options.storageScope));
                } else {
                    // The JavaScript type of the default decides the storage getter. Every
                    // JavaScript number goes through getDouble and comes back as a double.
                    ReadableType type = defaultVal.getType(i);
                    switch (type) {
                        case Boolean:
                            writableArray.pushBoolean(cipStorageCenter.getBoolean(key, defaultVal.getBoolean(i), options.storageScope));
                            break;
                        case Number:
                            writableArray.pushDouble(cipStorageCenter.getDouble(key, defaultVal.getDouble(i), options.storageScope));
                            break;
                        case String:
                            writableArray.pushString(cipStorageCenter.getString(key, defaultVal.getString(i), options.storageScope));
                            break;
                        //不支持传map和array
                        default:
                            // Null, map and array defaults all fall back to a string read with a
                            // null default.
                            writableArray.pushString(cipStorageCenter.getString(key, (String) null, options.storageScope));
                            break;
                    }
                }
            }
            promise.resolve(writableArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Writes many keys at once. The JavaScript type of values[i] picks the setter, and the
     * setter's boolean result is pushed for key i. Missing values, meaning a null array or an
     * index past its end, write a null string for that key.
     */
    @ReactMethod
    public void batchSetValues(String name, ReadableArray keys, ReadableArray values, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || keys == null) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            CIPStorageCenter cipStorageCenter = getCIPStorageCenter(name, options.mode);
            WritableArray writableArray = Arguments.createArray();
            int valArrLength = values == null ? 0 : values.size();
            List<Object> keyList = JsonUtils.toList(keys);
            for (int i = 0; i < keyList.size(); i++) {
                Object k = keyList.get(i);
                //key为空不设置
                if (k == null) {
                    // A null key writes nothing yet reports true, so the entry still occupies its
                    // slot in the result array.
                    writableArray.pushBoolean(true);
                    continue;
                }
                String key = k.toString();
                // With keys [a, b] and values [1] the array length is 1. So a is written with
                // setDouble(1.0) and b falls here and is written as a null string.
                if (valArrLength == 0 || i >= valArrLength) {
                    writableArray.pushBoolean(cipStorageCenter.setString(key, (String) null, options.storageScope));
                } else {
                    ReadableType type = values.getType(i);
                    switch (type) {
                        case Boolean:
                            writableArray.pushBoolean(cipStorageCenter.setBoolean(key, values.getBoolean(i), options.storageScope));
                            break;
                        case Number:
                            writableArray.pushBoolean(cipStorageCenter.setDouble(key, values.getDouble(i), options.storageScope));
                            break;
                        case String:
                            writableArray.pushBoolean(cipStorageCenter.setString(key, values.getString(i), options.storageScope));
                            break;
                        // An explicit JavaScript null is stored the same way as a missing value,
                        // as a null string.
                        case Null:
                            writableArray.pushBoolean(cipStorageCenter.setString(key, (String) null, options.storageScope));
                            break;
                        // Map and array values match no case, so nothing is written and nothing is
                        // pushed for that key.
                        default:
                            break;
                    }
                }
            }
            promise.resolve(writableArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves with the boolean returned by the storage remove call. The local is named isExist
     * but holds that remove result.
     */
    @ReactMethod
    public void remove(String name, String key, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isExist = getCIPStorageCenter(name, options.mode).remove(key, options.storageScope);
            promise.resolve(isExist);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Clears only the scope chosen by the options, in the store for the given name and mode, and
     * resolves with the storage call's boolean.
     */
    @ReactMethod
    public void clear(String name, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).clear(options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Passes a new user id to UserIdManager. An empty id is rejected before anything is touched,
     * and on success the promise resolves true.
     */
    @ReactMethod
    public void updateUserId(String userId, Promise promise) {
        if (TextUtils.isEmpty(userId)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }
        try {
            ReactApplicationContext reactApplicationContext = getReactApplicationContext();
            // The storage center is initialised with the application context and a null config
            // before the id is passed on. That order holds on every call.
            CIPStorageCenter.init((Context) reactApplicationContext, (CIPStorageConfig) null);
            UserIdManager.updateUserId(userId);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Setters reject with WRONG_ARGUMENT when name or key is empty. Otherwise they resolve with
     * the boolean the storage setter returns.
     */
    @ReactMethod
    public void setBoolean(String name, String key, boolean value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setBoolean(key, value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Getters never reject. An empty name or key, or any exception, resolves the caller's default,
     * so JavaScript always receives a value.
     */
    @ReactMethod
    public void getBoolean(String name, String key, boolean defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean value = getCIPStorageCenter(name, options.mode).getBoolean(key, defaultValue, options.storageScope);
            promise.resolve(value);
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * JavaScript numbers arrive as double, and the cast truncates toward zero before storing. For
     * example, 3.9 is stored as 3 and -2.7 as -2, and values past the int range clamp to
     * Integer.MAX_VALUE or MIN_VALUE.
     */
    @ReactMethod
    public void setInteger(String name, String key, double value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setInteger(key, (int) value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * The default is truncated the same way for the storage call, so 3.9 becomes 3. The
     * early-return and catch paths resolve the untouched double instead.
     */
    @ReactMethod
    public void getInteger(String name, String key, double defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            int value = getCIPStorageCenter(name, options.mode).getInteger(key, (int) defaultValue, options.storageScope);
            promise.resolve(value);
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * The value is narrowed from double to long, dropping any fraction, so 12.8 is stored as 12.
     */
    @ReactMethod
    public void setLong(String name, String key, double value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setLong(key, (long) value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * The stored long is sent back as a double because the bridge has no 64-bit integer type.
     * Magnitudes above 2^53 cannot all be represented exactly.
     */
    @ReactMethod
    public void getLong(String name, String key, double defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            long value = getCIPStorageCenter(name, options.mode).getLong(key, (long) defaultValue, options.storageScope);
            // The explicit double conversion picks the double overload of resolve, which
            // JavaScript reads as a plain number.
            promise.resolve((double) value);
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * The bridge delivers the JavaScript number already narrowed to float, so digits beyond float
     * precision are lost before storage.
     */
    @ReactMethod
    public void setFloat(String name, String key, float value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setFloat(key, value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored float widened to a double through its decimal string form. The fallback
     * paths resolve the float default as passed in.
     */
    @ReactMethod
    public void getFloat(String name, String key, float defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            float value = getCIPStorageCenter(name, options.mode).getFloat(key, defaultValue, options.storageScope);
            // Going through String.valueOf keeps the short decimal form. 0.1f becomes 0.1, whereas
            // a direct widening would give 0.10000000149011612.
            promise.resolve(new BigDecimal(String.valueOf(value)).doubleValue());
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * Stores the JavaScript number at full double precision with no conversion.
     */
    @ReactMethod
    public void setDouble(String name, String key, double value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setDouble(key, value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads a double with the given default. It resolves that default for empty arguments or on
     * any exception.
     */
    @ReactMethod
    public void getDouble(String name, String key, double defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            double value = getCIPStorageCenter(name, options.mode).getDouble(key, defaultValue, options.storageScope);
            promise.resolve(value);
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * The value itself is not checked, so a JavaScript null is passed through to setString
     * unchanged.
     */
    @ReactMethod
    public void setString(String name, String key, String value, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            boolean isOK = getCIPStorageCenter(name, options.mode).setString(key, value, options.storageScope);
            promise.resolve(isOK);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves the stored string, or the default, which may be null, when the key is absent, the
     * arguments are empty, or the read throws.
     */
    @ReactMethod
    public void getString(String name, String key, String defaultValue, ReadableMap readableOptions, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            promise.resolve(defaultValue);
            return;
        }

        try {
            StorageOptions options = new StorageOptions(readableOptions);
            String value = getCIPStorageCenter(name, options.mode).getString(key, defaultValue, options.storageScope);
            promise.resolve(value);
        } catch (Exception e) {
            promise.resolve(defaultValue);
            e.printStackTrace();
        }
    }

    /**
     * React Native registers the module under this string.
     */
    @Override
    public String getName() {
        return MODULE_NAME;
    }


    /**
     * Parses the optional JavaScript options into a store mode and a StorageScope. Every bridged
     * storage method builds one per call.
     */
    static final class StorageOptions {

        /**
         * Defaults used when the options are null or lack the matching keys.
         */
        public int mode = 1;
        public StorageScope storageScope = StorageScope.DEFAULT;

        /**
         * A null map keeps both defaults, including StorageScope.DEFAULT. An empty map instead
         * falls through to the flag logic and yields STORAGE_SHARED.
         */
        public StorageOptions(ReadableMap readableMap) {
            if (readableMap == null) {
                return;
            }

            // getInt reads the value as an integer. A mode such as 2 then becomes part of the
            // cache key, so each mode gets a separate center.
            if (readableMap.hasKey("mode")) {
                mode = readableMap.getInt("mode");
            }
            // 是否持久化
            boolean isStorage = true;
            // 是否用户相关,默认为用户无关
            boolean isUserRelated = false;

            if (readableMap.hasKey("isStorage")) {
                isStorage = readableMap.getBoolean("isStorage");
            }

            if (readableMap.hasKey("isUserRelated")) {
                isUserRelated = readableMap.getBoolean("isUserRelated");
            }

            // The two flags select one of four scopes. Storage plus user-related gives
            // STORAGE_USER and storage alone gives STORAGE_SHARED. Non-storage plus user-related
            // gives MEMORY_USER and otherwise MEMORY_SHARED.
            if (isStorage) {
                if (isUserRelated) {
                    storageScope = StorageScope.STORAGE_USER;
                } else {
                    storageScope = StorageScope.STORAGE_SHARED;
                }
            } else {
                if (isUserRelated) {
                    storageScope = StorageScope.MEMORY_USER;
                } else {
                    storageScope = StorageScope.MEMORY_SHARED;
                }
            }
        }

    }
}
