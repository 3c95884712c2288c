/*
 * Exposes debug tools for the running engines to JavaScript under the name MRNEngineModule. It can
 * list them or fetch one by id as maps, destroy one engine or everything in the engine pool, read
 * and set the recycle timeout, reload a page against a debug server, and query or trigger JS
 * engine garbage collection. Engine data comes from the MRNEngineManager and MRNEnginePool
 * singletons. convertEngineInfoToWritableMap builds the map both listing methods return, and
 * getBridgeType supplies its type label. The page reload runs on the UI thread, and the memory
 * calls finish through callbacks, so those Promises settle after the method has returned.
 */
package com.meituan.android.mrn.debug.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNPage;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.EngineMemoryUtils;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.engine.MRNEnginePool;
import com.meituan.android.mrn.utils.ThreadUtils;
import com.meituan.android.mrn.utils.MemoryCallback;
import com.meituan.android.mrn.utils.ContainerResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.List;
import java.util.Queue;

public class MRNEngineModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNEngineModule";
    /**
     * Patch hook consulted by each method's PatchProxy guard, as in MRNDevModule.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNEngineModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Resolves with an array holding one map per non-null engine, in the order
     * MRNEngineManager.getEngines yields them. An empty manager gives an empty array.
     */
    @ReactMethod
    public void getRunningEngines(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab6377f2e032219c7dc4b128bf94b9a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab6377f2e032219c7dc4b128bf94b9a4");
            return;
        }
        try {
            WritableArray allEngines = Arguments.createArray();
            for (MRNEngine engine : MRNEngineManager.getInstance().getEngines()) {
                if (engine != null) {
                    allEngines.pushMap(convertEngineInfoToWritableMap(engine));
                }
            }
            promise.resolve(allEngines);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void destroyEngineById(String engineId, boolean forced, Promise promise) {
        // The boolean is boxed as byte 1 or 0 for the patch argument array.
        Object[] objArr = {engineId, forced ? (byte) 1 : 0, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "813850a35118a0aabaf4c2f2ab5aa4a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "813850a35118a0aabaf4c2f2ab5aa4a9");
            return;
        }
        try {
            MRNEngine engine = MRNEngineManager.getInstance().getEngineById(engineId);
            // An unknown engineId is rejected as MISSING before any state is checked.
            if (engine == null) {
                promise.reject("MISSING", "未找到指定 id 的引擎");
            } else if (engine.state != MRNInstanceState.USED || forced) {
                engine.destroy();
                promise.resolve(true);
            } else {
                promise.reject("WRONG_OPERATION", "引擎正在使用，不可销毁");
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Destroys every non-null engine in MRNEnginePool's queue and then empties the queue. A null
     * or empty pool skips both steps, and the call still resolves true.
     */
    @ReactMethod
    public void destroyAllInstance(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cac50bf264c2efa1d790553e2c68fc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cac50bf264c2efa1d790553e2c68fc1a");
            return;
        }
        try {
            Queue<MRNEngine> pool = MRNEnginePool.getInstance().getPool();
            if (pool != null && pool.size() != 0) {
                for (MRNEngine engine : pool) {
                    if (engine != null) {
                        engine.destroy();
                    }
                }
                // The queue is cleared only after the loop, so the iteration walks every pooled
                // engine first. The pool is fetched again from the singleton for the clear.
                MRNEnginePool.getInstance().getPool().clear();
            }
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the map sent to JavaScript for one engine and returns null for a null engine. The
     * nativeModules and loadedBundles keys appear only when the engine has a live React context.
     */
    private WritableMap convertEngineInfoToWritableMap(MRNEngine mrnEngineInfo) {
        Object[] objArr = {mrnEngineInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ce71a4beb76938890759a00b6e60426", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ce71a4beb76938890759a00b6e60426");
        } else if (mrnEngineInfo == null) {
            return null;
        } else {
            WritableMap engineMap = Arguments.createMap();
            engineMap.putString("id", mrnEngineInfo.engineId);
            // The bundle entry starts from MRNBundleManagerModule's conversion, or from an empty
            // map when that gives null. It takes currentBundleName as its name when no non-null
            // name is present, so the bundle map always ends up with a name key.
            WritableMap bundleMap = MRNBundleManagerModule.convertBundleToWritableMap(mrnEngineInfo.bundle);
            if (bundleMap == null) {
                bundleMap = Arguments.createMap();
            }
            if (!bundleMap.hasKey("name") || bundleMap.getString("name") == null) {
                bundleMap.putString("name", mrnEngineInfo.currentBundleName);
            }
            engineMap.putMap("bundle", bundleMap);
            // Left as an empty string when no base version is attached to the engine.
            engineMap.putString("mrn_base_version", mrnEngineInfo.mrnBaseVersion == null ? "" : mrnEngineInfo.mrnBaseVersion.version);
            engineMap.putString("currentBundleName", mrnEngineInfo.currentBundleName);
            engineMap.putString("currentModuleName", mrnEngineInfo.currentModuleName);
            // The time fields are passed as decimal strings built with String.valueOf, not as
            // numbers.
            engineMap.putString("latestUsedTime", String.valueOf(mrnEngineInfo.latestUsedTime));
            engineMap.putBoolean("useFakeApp", mrnEngineInfo.useFakeApp);
            engineMap.putString("fetchBridgeType", getBridgeType(mrnEngineInfo));
            engineMap.putString("startInitTime", String.valueOf(mrnEngineInfo.startInitTime));
            engineMap.putString("status", mrnEngineInfo.state.name());
            engineMap.putInt("referenceCount", mrnEngineInfo.getReferenceCount());
            engineMap.putInt("retryCount", mrnEngineInfo.retryCount);
            engineMap.putBoolean("isDevSupportEnabled", mrnEngineInfo.devSupportEnabled);
            // The native module list and loaded JS list are read only while the engine's
            // ReactInstanceManager exists and holds a current context. The cast to
            // CatalystInstanceImpl is what gives access to getLoadedJSList.
            if (!(mrnEngineInfo.reactInstanceManager == null || mrnEngineInfo.reactInstanceManager.getCurrentReactContext() == null)) {
                CatalystInstanceImpl catalystInstance = (CatalystInstanceImpl) mrnEngineInfo.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
                Collection<NativeModule> modules = catalystInstance.getNativeModules();
                WritableArray array = Arguments.createArray();
                for (NativeModule nativeModule : modules) {
                    array.pushString(nativeModule.getName());
                }
                engineMap.putArray("nativeModules", array);
                List<String> loadedJSList = catalystInstance.getLoadedJSList();
                // loadedBundles is omitted when the list is null or empty, so readers must treat
                // that key as optional.
                if (loadedJSList != null && loadedJSList.size() > 0) {
                    WritableArray array2 = Arguments.createArray();
                    for (String strUri : loadedJSList) {
                        array2.pushString(strUri);
                    }
                    engineMap.putArray("loadedBundles", array2);
                }
            }
            return engineMap;
        }
    }

    /**
     * Maps engineType values 0 through 4 to fixed display labels. Any other value yields the Debug
     * label when devSupportEnabled is set, and a generic label otherwise.
     */
    private String getBridgeType(MRNEngine mrnEngineInfo) {
        Object[] objArr = {mrnEngineInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "827da93e6f7a061918b4df10118690a4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "827da93e6f7a061918b4df10118690a4");
        }
        switch (mrnEngineInfo.engineType) {
            case 0:
                return "预初始化引擎";
            case 1:
                return "新引擎";
            case 2:
                return "复用引擎";
            case 3:
                return "业务预加载引擎";
            case 4:
                return "深度预加载引擎";
            default:
                if (mrnEngineInfo.devSupportEnabled) {
                    return "Debug引擎";
                }
                return "其他";
        }
    }

    /**
     * Resolves with the same map that getRunningEngines builds for each entry, or rejects as
     * NOT_FOUND when no engine has this id.
     */
    @ReactMethod
    public void getEngineInfoById(String engineId, Promise promise) {
        Object[] objArr = {engineId, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d382dc290a8c0fa239e3f6889d1c852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d382dc290a8c0fa239e3f6889d1c852");
            return;
        }
        try {
            MRNEngine engine = MRNEngineManager.getInstance().getEngineById(engineId);
            if (engine == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
            } else {
                promise.resolve(convertEngineInfoToWritableMap(engine));
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Stores timeout in MRNEngine's static setting rather than on any single engine. No range
     * check is made here, and any Throwable from the setter becomes a rejection.
     */
    @ReactMethod
    public void setRecycleTimeOut(int timeout, final Promise promise) {
        Object[] objArr = {Integer.valueOf(timeout), promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fca3881993b9213f87526ccb620dbe5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fca3881993b9213f87526ccb620dbe5");
            return;
        }
        try {
            MRNEngine.setRecycleTimeOut(timeout);
            promise.resolve(true);
        } catch (Throwable throwable) {
            promise.reject(throwable);
        }
    }

    /**
     * Resolves with MRNEngine's current static recycle timeout value.
     */
    @ReactMethod
    public void getRecycleTimeOut(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80940ade0fb126fbdd8c887f94ac96ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80940ade0fb126fbdd8c887f94ac96ae");
            return;
        }
        try {
            promise.resolve(MRNEngine.getRecycleTimeOut());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Points the engine at a debug server and reloads one of its pages. The checks run in order:
     * an empty host, an unknown engine, then a missing page, and each is rejected as NOT_FOUND.
     */
    @ReactMethod
    public void makeEngineDebuggable(String engineId, String containerId, String debugServerHost, final Promise promise) {
        Object[] objArr = {engineId, containerId, debugServerHost, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25298ee4199cb8e48fde202573e7e9bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25298ee4199cb8e48fde202573e7e9bf");
            return;
        }
        try {
            if (TextUtils.isEmpty(debugServerHost)) {
                promise.reject("NOT_FOUND", "debugServerHost 为空");
                return;
            }
            MRNEngine engine = MRNEngineManager.getInstance().getEngineById(engineId);
            if (engine == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
                return;
            }
            // containerId must be a decimal integer. Otherwise Integer.parseInt throws
            // NumberFormatException, which the outer catch turns into a rejection.
            final MRNPage page = engine.getPage(Integer.parseInt(containerId));
            if (page == null) {
                promise.reject("NOT_FOUND", "指定的页面不存在");
                return;
            }
            // The host is stored before the reload is posted, so the reload that runs later on the
            // UI thread can read it.
            DebugConfig.INSTANCE.setDebugServerHost(debugServerHost);
            // Container work is posted to the UI thread. This Promise settles inside run(), after
            // makeEngineDebuggable has returned, and errors there are caught by the inner catch.
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    try {
                        MRNContainer container = ContainerResolver.resolveContainer(page);
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = MRNContainer.changeQuickRedirect;
                        // The container's own patch guard: when a patch handles it, the
                        // detach-and-reload steps below are skipped and the Promise still resolves
                        // true.
                        if (PatchProxy.isSupport(objArr, container, changeQuickRedirect, false, "cc3dc557cfd2e3ec14c1075db48479e0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, container, changeQuickRedirect, false, "cc3dc557cfd2e3ec14c1075db48479e0");
                        } else {
                            // The page is detached and prepared, forceReload is set, and then it
                            // loads with no saved Bundle. The flag is set before load() so that
                            // this load takes the forced path.
                            container.detach();
                            container.prepare();
                            container.forceReload = true;
                            container.load((Bundle) null);
                        }
                        promise.resolve(true);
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

    /**
     * Rejects as NOT_FOUND in two cases: no ReactInstanceManager is registered for bizName, or one
     * exists without a current React context.
     */
    @ReactMethod
    public void getJSEMemoryUsage(String bizName, final Promise promise) {
        Object[] objArr = {bizName, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "480456685cedecda66b06b1e3b057e59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "480456685cedecda66b06b1e3b057e59");
            return;
        }
        try {
            ReactInstanceManager reactInstanceManager = DeveloperSettingsModule.getReactInstanceManager(bizName);
            if (reactInstanceManager == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
                return;
            }
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
            } else {
                EngineMemoryUtils.getMemoryUsage(reactContext, new MemoryCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Object jseMemoryUsage) {
                        // The callback value is cast to Long and resolved as a double, since
                        // numbers cross the bridge to JavaScript as doubles. A value of another
                        // type would throw ClassCastException inside the callback.
                        promise.resolve(((Long) jseMemoryUsage).doubleValue());
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        promise.reject(throwable);
                    }
                });
            }
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Same lookup and NOT_FOUND handling as getJSEMemoryUsage, but it asks EngineMemoryUtils to
     * collect garbage. The callback's Long result is resolved as a double.
     */
    @ReactMethod
    public void jseGarbageCollect(String bizName, final Promise promise) {
        Object[] objArr = {bizName, promise};
        ChangeQuickRedirect changeQuickRedirect = MRNEngineModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05661d001224109250a4ab9b912a8cfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05661d001224109250a4ab9b912a8cfd");
            return;
        }
        try {
            ReactInstanceManager reactInstanceManager = DeveloperSettingsModule.getReactInstanceManager(bizName);
            if (reactInstanceManager == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
                return;
            }
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
            } else {
                EngineMemoryUtils.garbageCollect(reactContext, new MemoryCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Object jseMemoryUsage) {
                        promise.resolve(((Long) jseMemoryUsage).doubleValue());
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        promise.reject(throwable);
                    }
                });
            }
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
