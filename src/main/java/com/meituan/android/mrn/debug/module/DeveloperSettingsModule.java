/*
 * Exposes a React Native module through which JavaScript reads and switches developer-support
 * features of one MRN engine, picked by a host string. Each bridge call resolves the host to an
 * engine through MRNEngineManager, then to its ReactInstanceManager, DevSupportManager and
 * settings object. When any link in that chain is missing, the call rejects its promise with
 * "NULL_POINTER". Most setters post their work to the UI queue thread and settle the promise
 * there, while getters read the settings directly. getConstants hands JavaScript the storage key
 * names, and getSwitchStatusFromLocal reads such a stored flag back on the native side.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.devsupport.MRNDevSupportManagerImpl;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.common.StorageUtils;
import com.meituan.android.mrn.debug.websocket.DebugWebSocketHelper;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEngineManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class DeveloperSettingsModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "DeveloperSettingsModule";
    /**
     * Storage keys for the debug switches. getConstants exports them as well, so JavaScript and
     * native code use the same name for each flag, e.g.
     * getSwitchStatusFromLocal(KEY_FPS_DEBUG_ENABLED, false).
     */
    public static final String KEY_REMOTE_JS_DEBUG_ENABLED = "debug_RemoteJSDebugEnabled";
    public static final String KEY_FPS_DEBUG_ENABLED = "debug_FpsDebugEnabled";
    public static final String KEY_RELOAD_ON_JS_CHANGE_ENABLED = "debug_ReloadOnJSChangeEnabled";
    public static final String KEY_HOT_MODULE_REPLACEMENT_ENABLED = "debug_HotModuleReplacementEnabled";


    public DeveloperSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name, as NativeModules.DeveloperSettingsModule.
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Only key names go into this map, never stored values, so JavaScript learns where each
        // flag lives but must read or write the storage itself.
        Map<String, Object> constants = new HashMap<>();
        constants.put("STORAGE_KEY_DEBUG_KIT", "mrn_debug_kit");
        constants.put("STORAGE_KEY_FLIPPER_ENABLE", "flipper_enable");
        constants.put("STORAGE_KEY_SHOW_DEBUG_KIT_IN_FRAGMENT", "mrn_show_debug_kit_in_fragment");
        constants.put("STORAGE_KEY_GLOBAL_BUNDLE_DEBUG_HOST_ENABLED", "global_bundle_debug_host_enabled");
        constants.put("STORAGE_KEY_SPECIFIC_BUNDLE_DEBUG_HOST_ENABLED", "specific_bundle_debug_host_enabled");
        constants.put("STORAGE_KEY_GLOBAL_BUNDLE_DEBUG_HOST", "global_bundle_debug_host");
        constants.put("STORAGE_KEY_SERVER_HOST", "debug_http_host");
        constants.put("STORAGE_KEY_REMOTE_JS_DEBUG_ENABLED", KEY_REMOTE_JS_DEBUG_ENABLED);
        constants.put("STORAGE_KEY_FPS_DEBUG_ENABLED", KEY_FPS_DEBUG_ENABLED);
        constants.put("STORAGE_KEY_RELOAD_ON_JS_CHANGE_ENABLED", KEY_RELOAD_ON_JS_CHANGE_ENABLED);
        constants.put("STORAGE_KEY_HOT_MODULE_REPLACEMENT_ENABLED", KEY_HOT_MODULE_REPLACEMENT_ENABLED);
        constants.put("STORAGE_KEY_DISABLE_ENGINE_REUSE", "mrn_disable_engine_reuse");
        return constants;
    }

    @ReactMethod
    public void setDevSupportEnabled(final String host, final boolean isDevSupportEnabled, final Promise promise) {
        // The current state is compared with the request, and the UI queue is used only when they
        // differ. For example, if the current state is true and true is requested, the promise
        // resolves TRUE at once without posting anything.
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            // This is null when no engine is registered for the host or the engine has no
            // ReactInstanceManager; every bridge method here checks for that first.
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            boolean originDevSupportEnabled = devSupportManager.getDevSupportEnabled();
            if (originDevSupportEnabled != isDevSupportEnabled) {
                getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        devSupportManager.setDevSupportEnabled(isDevSupportEnabled);
                        promise.resolve(Boolean.TRUE);
                    }
                });
            } else {
                promise.resolve(Boolean.TRUE);
            }
        } catch (Throwable e) {
            // This catch covers only the lookup and the posting; the posted runnable runs later on
            // the UI queue thread, outside this try block.
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isDevSupportEnabled(String host, Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Resolves the manager's current flag without changing it.
            promise.resolve(devSupportManager.getDevSupportEnabled());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void reloadJS(final String host, final Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Inside the runnable, dev support is switched on before handleReloadJS, so the reload
            // runs with dev support active even if it was off.
            getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    devSupportManager.setDevSupportEnabled(true);
                    devSupportManager.handleReloadJS();
                }
            });
            // The promise resolves as soon as the runnable is queued, so true means the reload was
            // scheduled, not that it finished.
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void setRemoteJSDebugEnabled(final String host, final boolean isRemoteJSDebugEnabled, final Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Order inside the runnable: dev support is enabled, the flag is set, the promise is
            // resolved, and then DebugWebSocketHelper gets the new value with the host.
            getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    devSupportManager.setDevSupportEnabled(true);
                    devSupportManager.setRemoteJSDebugEnabled(isRemoteJSDebugEnabled);
                    promise.resolve(Boolean.TRUE);
                    DebugWebSocketHelper.updateRemoteDebug(isRemoteJSDebugEnabled, getReactApplicationContext(), host);
                }
            });
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isRemoteJSDebugEnabled(String host, Promise promise) {
        try {
            DeveloperSettings devSettings = getDeveloperSettings(host);
            if (null == devSettings) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // The value read here is passed to DebugWebSocketHelper before it is returned, so a
            // plain read also re-syncs the helper with the engine's settings.
            boolean isRemoteJSDebugEnabled = devSettings.h();
            DebugWebSocketHelper.updateRemoteDebug(isRemoteJSDebugEnabled, getReactApplicationContext(), host);
            promise.resolve(isRemoteJSDebugEnabled);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void setFpsDebugEnabled(final String host, final boolean isFpsDebugEnabled, final Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    // Dev support is forced on before the FPS flag is applied, matching the other
                    // setters.
                    devSupportManager.setDevSupportEnabled(true);
                    devSupportManager.setFpsDebugEnabled(isFpsDebugEnabled);
                    promise.resolve(Boolean.TRUE);
                }
            });
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isFpsDebugEnabled(String host, Promise promise) {
        try {
            DeveloperSettings devSettings = getDeveloperSettings(host);
            if (null == devSettings) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Resolves whatever the settings object returns, unchanged.
            promise.resolve(devSettings.b());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setElementInspectorEnabled(final String host, final boolean isShow, final Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    devSupportManager.setDevSupportEnabled(true);
                    ((MRNDevSupportManagerImpl) devSupportManager).toggleElementInspector(isShow);
                    promise.resolve(Boolean.TRUE);
                }
            });
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isElementInspectorEnabled(String host, Promise promise) {
        try {
            DeveloperSettings devSettings = getDeveloperSettings(host);
            if (null == devSettings) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Resolves whatever the settings object returns, unchanged.
            promise.resolve(devSettings.g());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    @Deprecated
    public void setReloadOnJSChangeEnabled(String host, boolean isReloadOnJSChangeEnabled, Promise promise) {
        // Always rejects with UnsupportedOperationException and ignores its arguments, although
        // KEY_RELOAD_ON_JS_CHANGE_ENABLED is still exported in getConstants.
        promise.reject(new UnsupportedOperationException());
    }

    @ReactMethod
    @Deprecated
    public void isReloadOnJSChangeEnabled(String host, Promise promise) {
        // Always rejects, the same way as its setter.
        promise.reject(new UnsupportedOperationException());
    }

    @ReactMethod
    public void setHotModuleReplacementEnabled(String host, boolean isHotModuleReplacementEnabled, Promise promise) {
        try {
            final DevSupportManager devSupportManager = getDevSupportManager(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            // Unlike the other setters, this one runs on the thread that invoked the bridge method
            // rather than posting to the UI queue.
            devSupportManager.setDevSupportEnabled(true);

            devSupportManager.setHotModuleReplacementEnabled(isHotModuleReplacementEnabled);
            promise.resolve(Boolean.TRUE);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void isHotModuleReplacementEnabled(String host, Promise promise) {
        try {
            // Despite its name, this variable holds the DevInternalSettings object, not the
            // manager.
            final DevInternalSettings devSupportManager = getDeveloperSettings(host);
            if (null == devSupportManager) {
                promise.reject("NULL_POINTER", "DevSupportManager is null");
                return;
            }
            promise.resolve(devSupportManager.f());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void handlePokeSamplingProfiler(String host, Promise promise) {
        // Always rejects with UnsupportedOperationException.
        promise.reject(new UnsupportedOperationException());
    }

    /**
     * The host string is the lookup key into MRNEngineManager; null comes back when no engine is
     * registered for it.
     */
    public static ReactInstanceManager getReactInstanceManager(String host) {
        MRNEngine engine = MRNEngineManager.getInstance().getEngine(host);
        if (engine == null) {
            return null;
        }
        return engine.reactInstanceManager;
    }

    /**
     * Null from the engine lookup passes straight through, so callers need only one null check for
     * the whole chain.
     */
    public static DevSupportManager getDevSupportManager(String host) {
        ReactInstanceManager reactInstanceManager = getReactInstanceManager(host);
        if (null == reactInstanceManager) {
            return null;
        }
        return reactInstanceManager.getDevSupportManager();
    }

    private static DevInternalSettings getDeveloperSettings(String host) {
        DevSupportManager devSupportManager = getDevSupportManager(host);
        if (null == devSupportManager) {
            return null;
        }
        // This cast requires getDevSettings to return a DevInternalSettings; the getters rely on
        // that type for the methods they call.
        return (DevInternalSettings) devSupportManager.getDevSettings();
    }

    public static boolean getSwitchStatusFromLocal(String key, boolean defaultValue) {
        // Static and independent of the React context: it reads through the application context
        // from AppContextProvider and passes defaultValue through to StorageUtils.getBoolean.
        return StorageUtils.getBoolean(AppContextProvider.getContext(), key, defaultValue);
    }
}
