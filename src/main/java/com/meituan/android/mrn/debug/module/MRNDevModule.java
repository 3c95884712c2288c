/*
 * Exposes debug navigation and page-closing actions to JavaScript under the name MRNDevModule.
 * Each @ReactMethod first asks PatchProxy whether a patch handles the call, and returns early if
 * it does. Otherwise it runs its own body and settles the given Promise by resolve or reject.
 * Navigation resolves the url against the current Activity's class through RouteResolver and hands
 * the result to DebugLauncher. Closing finishes either this module's current Activity or the one
 * reached through the ReactInstanceManager that DeveloperSettingsModule returns for a bizName.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.debug.DebugLauncher;
import com.meituan.android.mrn.utils.RouteResolver;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MRNDevModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNDevModule";
    /**
     * Patch hook shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNDevModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Launches url through DebugLauncher and resolves with its result serialized by JsonUtils. A
     * JSONException is rejected as LOCAL_SERVER_RESPONSE_ERROR and an IOException as
     * CONNECTION_EXCEPTION. Any other Throwable is rejected as-is and logged.
     */
    @ReactMethod
    public void jumpByUrlWithGivenContainer(String url, String bizName, ReadableMap param, Promise promise) {
        Object[] objArr = new Object[]{url, bizName, param, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNDevModule.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the arguments go to accessDispatch and
        // the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6238f549a6c8037f9f3a17649e75fce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6238f549a6c8037f9f3a17649e75fce");
            return;
        }
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                // The url is rewritten against the current Activity's class before it is launched,
                // and param is converted to a plain map for DebugLauncher.
                String newUrl = RouteResolver.resolveUrl(url, activity.getClass());
                promise.resolve(JsonUtils.toJson(DebugLauncher.jumpByUrl(activity, newUrl, bizName, JsonUtils.toMap(param))));
            } else {
                // With no current Activity there is nothing to launch from, so the call is
                // rejected instead.
                promise.reject("WRONG_ARGUMENT", "Current activity can't be null!");
            }
        } catch (JSONException e) {
            promise.reject("LOCAL_SERVER_RESPONSE_ERROR", "本地server返回数据异常");
        } catch (IOException e) {
            promise.reject("CONNECTION_EXCEPTION", "连接异常,请确保手机和电脑在同一网段");
        } catch (Throwable e) {
            // This catch comes last because the two narrower catches above must match first to
            // keep their own reject codes.
            promise.reject(e);
            FLog.d(MODULE_NAME, "jumpByUrl() throw a Exception", e);
        }
    }

    /**
     * Finishes the Activity of the React context registered for bizName. It does so only when the
     * manager, its context and that context's Activity are all present.
     */
    @ReactMethod
    public void closePage(String bizName, final Promise promise) {
        Object[] objArr = new Object[]{bizName, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNDevModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15452b328e19ee3a3a7d20b122fd418c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15452b328e19ee3a3a7d20b122fd418c");
            return;
        }
        try {
            ReactInstanceManager reactInstanceManager = DeveloperSettingsModule.getReactInstanceManager(bizName);
            if (!(reactInstanceManager == null || reactInstanceManager.getCurrentReactContext() == null || reactInstanceManager.getCurrentReactContext().getCurrentActivity() == null)) {
                reactInstanceManager.getCurrentReactContext().getCurrentActivity().finish();
            }
            // Resolves true whether or not an Activity was actually finished.
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Finishes this module's own current Activity unless it is absent or already finishing. It
     * resolves true in every case that does not throw.
     */
    @ReactMethod
    public void closeMyself(Promise promise) {
        Object[] objArr = new Object[]{promise};
        ChangeQuickRedirect changeQuickRedirect = MRNDevModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78021fd261aefc56a73201b716243ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78021fd261aefc56a73201b716243ef4");
            return;
        }
        try {
            Activity activity = getCurrentActivity();
            if (!(activity == null || activity.isFinishing())) {
                activity.finish();
            }
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openMRNPageWithGivenContainer(String url, String bundleName, String moduleName, String bizName, ReadableMap param, Promise promise) {
        Map map;
        Object[] objArr = new Object[]{url, bundleName, moduleName, bizName, param, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNDevModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4923d8dcb34e2eb9d3c3df8139ada82c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4923d8dcb34e2eb9d3c3df8139ada82c");
            return;
        }
        try {
            // Flattens param into a map of strings. Each non-null value becomes value.toString()
            // and a null value becomes an empty string, so {name: "a", tag: null} gives {name:
            // "a", tag: ""}. A null param is passed on as a null map.
            if (param != null) {
                map = new HashMap();
                for (Map.Entry<String, Object> entry : JsonUtils.toMap(param).entrySet()) {
                    Object value = entry.getValue();
                    map.put(entry.getKey(), value != null ? value.toString() : "");
                }
            } else {
                map = null;
            }
            Activity activity = getCurrentActivity();
            if (activity != null) {
                DebugLauncher.openMRNPage(activity, RouteResolver.resolveUrl(url, activity.getClass()), bundleName, moduleName, bizName, map);
                // Returning here leaves the reject below to run only when there is no current
                // Activity.
                promise.resolve(true);
                return;
            }
            promise.reject("WRONG_ARGUMENT", "Current activity can't be null!");
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
