/*
 * Gives JavaScript update-related constants and two promise methods: one starts UpdateManager's
 * update check, and the other returns the check-update host that MRNEngineUtils computes for the
 * application context. The constants map is rebuilt on each getConstants call.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNEngineUtils;
import com.meituan.android.mrn.update.UpdateManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MRNUpdaterModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNUpdaterModule";

    public MRNUpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("STORAGE_KEY_CHECK_UPDATE_ENVIRONMENT", "mrn-mrn_check_update_environment");
        // Converted to a native array so the bridge can pass the environment list to JavaScript.
        constants.put("UPDATE_ENVIRONMENTS", Arguments.makeNativeArray(MRNEngineUtils.getUpdateEnvs()));
        constants.put("UPDATE_SERVERS", getUpdateServers());
        return constants;
    }

    /**
     * Two fixed server base addresses, keyed product and test, returned as a bridge map.
     */
    private WritableMap getUpdateServers() {
        WritableMap servers = Arguments.createMap();
        servers.putString("product", "https://dd.example/");
        servers.putString("test", "https://ddapi.fe.test.example/");
        return servers;
    }

    @ReactMethod
    public void checkUpdateAll(final Promise promise) {
        try {
            UpdateManager.getInstance().checkUpdate();
            // Resolves true once checkUpdate returns. Any Exception rejects with code
            // CHECKOUT_UPDATE_ERROR and a fixed message, and the original cause is not passed on.
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("CHECKOUT_UPDATE_ERROR", "更新失败");
        }
    }

    @ReactMethod
    public void getCheckUpdateHost(Promise promise) {
        try {
            // Catches Throwable, so errors as well as exceptions reject the promise.
            promise.resolve(MRNEngineUtils.getCheckUpdateHost(getReactApplicationContext()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
