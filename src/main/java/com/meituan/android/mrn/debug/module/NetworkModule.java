/*
 * Lets JavaScript download a URL to a local file path through NetworkUtils, resolving the promise
 * with true on success.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.NetworkUtils;

import java.io.File;

public class NetworkModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNNetworkModule";

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void downloadFile(String url, String dest, Promise promise) {
        // A null or empty url or dest rejects with code FAIL before any network call.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dest)) {
            promise.reject("FAIL", "empty argument");
            return;
        }

        try {
            // Resolves true only after download returns without throwing. Any Exception it throws
            // rejects the promise with that exception.
            NetworkUtils.download(url, new File(dest), true);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
