/*
 * Exposes to JavaScript one promise method that resolves with the absolute path of the next bundle
 * download directory from StorageDirectoryProvider.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.engine.StorageDirectoryProvider;

public class MRNStorageManagerModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNStorageManagerModule";

    public MRNStorageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getBundleDownloadDir(Promise promise) {
        try {
            StorageDirectoryProvider directoryProvider = StorageDirectoryProvider.getInstance();
            // Any exception, including one from the provider, rejects the promise with that
            // exception instead of escaping into the bridge.
            promise.resolve(directoryProvider.getNextBundleDownloadDir().getAbsolutePath());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
