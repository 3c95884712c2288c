/*
 * Gives JavaScript control of a log collector. The collector configuration is published as the
 * COLLECTOR_CONFIG constant, and start, pause, resume and stop all drive the one shared
 * LogCollectorManager.collector instance. isStarted and isWorking read that same instance's
 * started and active flags, so their answers reflect earlier calls from any caller. stop runs on a
 * background pool and resolves with the output file's path, or null when there is no output file.
 * Every method reports failure by rejecting its promise with the caught Throwable.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.logCollector.LogCollectorConfig;
import com.meituan.android.mrn.logCollector.LogCollectorManager;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class LogCollectionModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNLogCollectionModule";

    public static ChangeQuickRedirect changeQuickRedirect;

    public LogCollectionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Copies LogCollectorConfig.getConfig() into a String-keyed map and wraps it as a native
        // map under COLLECTOR_CONFIG.
        final Map<String, Object> constants = new HashMap<>();
        final Map<String, Object> collectorConfig = new HashMap<>();

        // init collector config data
        for (Map.Entry entry : LogCollectorConfig.getConfig().entrySet()) {
            collectorConfig.put((String) entry.getKey(), entry.getValue());
        }
        constants.put("COLLECTOR_CONFIG", Arguments.makeNativeMap(collectorConfig));
        return constants;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void start(ReadableMap config, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{config, promise}, this, changeQuickRedirect, false, "b1b44b68244b44effbdd12923e3a7ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, promise}, this, changeQuickRedirect, false, "b1b44b68244b44effbdd12923e3a7ee0");
            return;
        }
        try {
            // A null config reaches the collector as null rather than as an empty map.
            Map<String, Map<String, String>> configMap = null;
            if (config != null) {
                configMap = new HashMap<>();
                // Each top-level value is cast to Map. A value that is not a Map throws
                // ClassCastException, which rejects the promise, while the String types inside the
                // map go unchecked here.
                for (Map.Entry entry : JsonUtils.toMap(config).entrySet()) {
                    configMap.put((String) entry.getKey(), (Map<String, String>) entry.getValue());
                }
            }
            final Map<String, Map<String, String>> logCollectorConfig = configMap;
            // getCurrentActivity() may be null when no activity is current; it is passed on
            // unchanged.
            LogCollectorManager.collector.start(getCurrentActivity(), logCollectorConfig);
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void pause(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "b1f9afe53846f7e93bef724ed3ff79de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "b1f9afe53846f7e93bef724ed3ff79de");
            return;
        }
        try {
            LogCollectorManager.collector.pause();
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void resume(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "77ede93b4c1916fc427e2f5f3b040df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "77ede93b4c1916fc427e2f5f3b040df2");
            return;
        }
        try {
            LogCollectorManager.collector.resume();
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void stop(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "05226e496b7c26372d956a6bf6ad1ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "05226e496b7c26372d956a6bf6ad1ad7");
            return;
        }
        try {
            // The stop work runs on a pool obtained from Jarvis under this module's name, so the
            // promise settles later on that worker thread. The outer catch only covers failures to
            // get the pool or submit the task.
            Jarvis.newCachedThreadPool(MODULE_NAME).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogCollectorManager.collector.stop();
                        String outputPath = null;
                        // outputFile is read only after stop has returned.
                        File outputFile = LogCollectorManager.collector.outputFile;
                        if (outputFile != null) {
                            outputPath = outputFile.toString();
                        }
                        // A collector with no output file resolves with null rather than
                        // rejecting.
                        promise.resolve(outputPath);
                    } catch (Throwable e) {
                        promise.reject(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isStarted(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "2f37e9901d59a7b67e9dbbaabc184eb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "2f37e9901d59a7b67e9dbbaabc184eb1");
            return;
        }
        try {
            // Reflects only the started flag; isWorking also requires active.
            promise.resolve(LogCollectorManager.collector.started);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isWorking(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "9ccfbd9ce0b22842b1ba5f9fb4870c35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "9ccfbd9ce0b22842b1ba5f9fb4870c35");
            return;
        }
        try {
            // Resolves true only when both flags are set, so a collector that is started but has
            // active false resolves false.
            promise.resolve(
                    LogCollectorManager.collector.started &&
                            LogCollectorManager.collector.active
            );
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
