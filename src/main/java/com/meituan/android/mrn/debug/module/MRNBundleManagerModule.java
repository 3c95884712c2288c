/*
 * Bridges debug tooling in JavaScript to the MRN bundle store, letting it list, look up, lock,
 * delete, install and wipe bundles held by MRNBundleManager and read or change per-bundle server
 * host settings kept in DebugConfig. Bundles returned to JavaScript are built by
 * convertBundleToWritableMap, which also attaches code-cache details from CodeCacheManager through
 * getCodeCacheInfo. Installing from JavaScript metadata runs installBundle, then
 * convertToResponseBundle when the keys still use the dio* naming, then installDioBundle, which
 * downloads through BundleDownloader and resolves from the download callback. Most failures are
 * reported by rejecting the Promise and printing the stack trace.
 */
package com.meituan.android.mrn.debug.module;

import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.codecache.CodeCacheEntry;
import com.meituan.android.mrn.codecache.CodeCacheManager;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.debug.DebugDownloadHelper;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.StorageDirectoryProvider;
import com.meituan.android.mrn.update.BundleDownloader;
import com.meituan.android.mrn.update.BundleUpdateCallback;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.IoUtils;
import com.meituan.android.mrn.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class MRNBundleManagerModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNBundleManagerModule";
    /**
     * Group 1 captures the opening quote and the backreference \1 requires the same quote to
     * close, while the lazy group 2 stops at that first closing quote; for example
     * AppRegistry.registerComponent('home', ...) yields "home", but a name opened with ' and
     * closed with " does not match.
     */
    public static final Pattern componentPattern = Pattern.compile("AppRegistry\\.registerComponent\\((['\"`])(.*?)\\1");

    public MRNBundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Returns null for a null bundle, so callers may hand null to promise.resolve. Timestamp and
     * bundle path are sent as strings, and bundleFormatType is always the fixed value "dio".
     */
    public static WritableMap convertBundleToWritableMap(MRNBundle bundle) {
        if (bundle == null) {
            return null;
        }
        WritableMap bundleMap = Arguments.createMap();
        bundleMap.putString("name",bundle.name);
        bundleMap.putString("entry",bundle.entry);
        bundleMap.putString("biz",bundle.biz);
        bundleMap.putString("version",bundle.version);
        bundleMap.putBoolean("manualStopLoading",bundle.manualStopLoading);
        bundleMap.putString("bundleType",getBundleTypeString(bundle.bundleType));

        bundleMap.putBoolean("isLocked", bundle.isLocked());
        bundleMap.putString("timestamp", String.valueOf(bundle.timestamp));
        bundleMap.putString("bundleFile", String.valueOf(bundle.getBundlePath()));
        bundleMap.putString("bundleFormatType", "dio");
        //代码缓存
        boolean hasCodeCache = CodeCacheManager.getInstance().hasCodeCache(bundle);
        // The map key is a literal non-ASCII label, so JavaScript code must read it with that
        // exact key.
        bundleMap.putBoolean("存在CodeCache文件", hasCodeCache);
        // This entry can be null when there is no cache record or its path is empty, so consumers
        // must handle a null "codeCache".
        WritableMap codeCacheInfo = getCodeCacheInfo(bundle);
        bundleMap.putMap("codeCache", codeCacheInfo);
        WritableArray dependencies = Arguments.createArray();
        // Only the name and version of each dependency are copied, in list order.
        for (MRNBundle.MRNBundleDependency dependency: bundle.dependencies) {
            WritableMap depMap = Arguments.createMap();
            depMap.putString("name", dependency.name);
            depMap.putString("version", dependency.version);
            dependencies.pushMap(depMap);
        }
        bundleMap.putArray("dependencies", dependencies);
        return bundleMap;
    }
    /**
     * Maps 1 to "entry" and 0 to "lib"; any other value becomes an empty string, not an error.
     */
    private static String getBundleTypeString(int bundleType) {
        if (bundleType == 1) {
            return "entry";
        } else if (bundleType == 0) {
            return "lib";
        }
        return "";
    }

    /**
     * Looks up the cache record by the bundle's complete name. The freshly created map is dropped
     * and null returned when no record exists or its path is empty. The file path is read again
     * from CodeCacheManager rather than taken from the record.
     */
    public static WritableMap getCodeCacheInfo(MRNBundle bundle) {
        WritableMap codeCacheInfo = Arguments.createMap();
        CodeCacheEntry cacheEntry = CodeCacheManager.getInstance().cacheStore.findBundleEntity(bundle.getCompleteName());
        if (cacheEntry == null || TextUtils.isEmpty(cacheEntry.path)) {
            return null;
        }
        // The stored size is narrowed to int for the bridge map.
        codeCacheInfo.putInt("storageSize", (int) cacheEntry.size);
        codeCacheInfo.putString("filePath", CodeCacheManager.getInstance().getCodeCacheFile(bundle.getCompleteName()).toString());
        return codeCacheInfo;
    }

    /**
     * The lock is applied only once the manager's base initialization has run, so the Promise
     * settles later, from inside the Runnable. The outer catch handles only failures while
     * scheduling that Runnable.
     */
    @ReactMethod
    public void lockSpecifiedBundle(final String name, final String version, final boolean lock, final Promise promise) {
        try {
            MRNBundleManager.sharedInstance().executeWhenBaseInitialized(new Runnable() {
                @Override
                public void run() {
                    try {
                        MRNBundleManager.sharedInstance().lockSpecifiedBundle(name, version, lock);
                        promise.resolve(true);
                    } catch (Exception ex) {
                        promise.reject(ex);
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Empty name or version rejects with WRONG_ARGUMENT, and a bundle that is not installed
     * rejects with NOT_FOUND, before any deletion is attempted.
     */
    @ReactMethod
    public void deleteBundle(String name, String version, Promise promise) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
            promise.reject("WRONG_ARGUMENT", "name 或者 version 参数为空");
            return;
        }
        try {
            MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(name, version);
            if (bundle == null) {
                promise.reject("NOT_FOUND", "未找到指定包");
                return;
            }
            MRNBundleManager.sharedInstance().deleteBundleForDebug(bundle, true);
            promise.resolve(true);
        } catch(Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Null entries from the manager are skipped, so every pushed map comes from a non-null bundle.
     */
    @ReactMethod
    public void getAllLocalBundles(Promise promise) {
        try {
            List<MRNBundle> mrnBundles = MRNBundleManager.sharedInstance().getAllBundles();
            WritableArray bundleMaps = Arguments.createArray();
            for (MRNBundle mrnBundle : mrnBundles) {
                if (mrnBundle == null) {
                    continue;
                }
                WritableMap map = convertBundleToWritableMap(mrnBundle);
                bundleMaps.pushMap(map);
            }
            promise.resolve(bundleMaps);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Clears storage through StorageDirectoryProvider and resolves true once clear() returns
     * without throwing.
     */
    @ReactMethod
    public void clearAllBundles(Promise promise) {
        try {
            StorageDirectoryProvider.getInstance().clear();
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * An empty version falls back to the name-only lookup. A missing bundle resolves null rather
     * than rejecting. The lookup sits outside the try, so an exception there leaves the Promise
     * unsettled.
     */
    @ReactMethod
    public void getRegisteredComponents(String name, String version, Promise promise) {
        MRNBundle mrnBundle;
        if (TextUtils.isEmpty(version)) {
            mrnBundle = MRNBundleManager.sharedInstance().getBundle(name);
        } else {
            mrnBundle = MRNBundleManager.sharedInstance().getBundle(name, version);
        }

        if (mrnBundle == null) {
            promise.resolve(null);
            return;
        }
        WritableArray components = Arguments.createArray();
        BufferedReader br = null;
        try {
            // The JS file is decoded as UTF-8 and scanned line by line, so a registerComponent
            // call split across lines is not found. Several calls on one line are all collected,
            // and duplicates are kept in file order.
            InputStreamReader streamReader = new InputStreamReader(mrnBundle.getJSFileInputStream(), "utf-8");
            br = new BufferedReader(streamReader);
            String line;
            while ((line = br.readLine()) != null) {
                Matcher matcher = componentPattern.matcher(line);
                while (matcher.find()) {
                    String component = matcher.group(2);
                    components.pushString(component);
                }
            }
            promise.resolve(components);
        } catch (IOException e) {
            promise.reject(e);
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }
    }

    /**
     * Uses the same version fallback as getRegisteredComponents, but inside the try, so lookup
     * errors reject the Promise.
     */
    @ReactMethod
    public void getBundle(String name, String version, Promise promise) {
        try {
            MRNBundle mrnBundle;
            if (TextUtils.isEmpty(version)) {
                mrnBundle = MRNBundleManager.sharedInstance().getBundle(name);
            } else {
                mrnBundle = MRNBundleManager.sharedInstance().getBundle(name, version);
            }
            if (mrnBundle == null) {
                promise.resolve(null);
                return;
            }
            WritableMap bundleMap = convertBundleToWritableMap(mrnBundle);
            promise.resolve(bundleMap);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getPresetBundleInfo(Promise promise) {
        MRNBundleManager mrnBundleManager = MRNBundleManager.sharedInstance();
        List<String> presetBundleInfo;
        try {
            presetBundleInfo = mrnBundleManager.getPresetBundleInfo();
            WritableArray array = Arguments.createArray();
            for (String preset : presetBundleInfo) {
                array.pushString(preset);
            }
            promise.resolve(array);
        } catch (IOException e) {
            e.printStackTrace();
            promise.reject("NOT_FOUND", "mrnbundle is missing");
        }
    }

    /**
     * The string is parsed as a Uri and installed from that zip. A null result rejects with FAIL,
     * and any Throwable, including Errors, is caught and rejected.
     */
    @ReactMethod
    public void installBundleFromSdCard(String bundleZipUri, Promise promise) {
        if (TextUtils.isEmpty(bundleZipUri)) {
            promise.reject("FAIL", "URI为空");
            return;
        }
        Uri uri = Uri.parse(bundleZipUri);
        try {
            // 安装
            MRNBundle bundle = MRNBundleManager.sharedInstance().installBundleFromZipFile(uri);
            if (bundle == null) {
                promise.reject("FAIL", "安装失败");
                return;
            }
            promise.resolve(convertBundleToWritableMap(bundle));
        } catch (Throwable throwable) {
            promise.reject(throwable);
            throwable.printStackTrace();
        }
    }

    @ReactMethod
    public void getBundleServerHostInfo(String bundleName, Promise promise) {
        if (TextUtils.isEmpty(bundleName)) {
            promise.reject("FAIL", "bundleName is null");
            return;
        }
        try {
            // A null ServerHostInfo here would throw when its fields are read, and that ends in
            // rejection through the Throwable catch.
            DebugConfig.ServerHostInfo serverHostInfo = DebugConfig.INSTANCE.getServerHostInfo(bundleName);
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("enabled", serverHostInfo.enabled);
            writableMap.putString("serverHost", serverHostInfo.serverHost);
            promise.resolve(writableMap);
        } catch (Throwable t) {
            promise.reject(t);
            t.printStackTrace();
        }
    }

    @ReactMethod
    public void setBundleServerHostInfo(String bundleName, ReadableMap bundleServerHostInfo, Promise promise) {
        if (TextUtils.isEmpty(bundleName)) {
            promise.reject("FAIL", "bundleName is null");
            return;
        }
        if (bundleServerHostInfo == null) {
            promise.reject("FAIL", "bundleServerHostInfo is null");
            return;
        }
        try {
            DebugConfig.ServerHostInfo hostInfo = new DebugConfig.ServerHostInfo();
            // enabled is true only when the key exists and holds true, and serverHost is null when
            // absent. A wrongly typed value throws and is rejected by the catch.
            hostInfo.enabled = bundleServerHostInfo.hasKey("enabled") && bundleServerHostInfo.getBoolean("enabled");
            hostInfo.serverHost = bundleServerHostInfo.hasKey("serverHost") ? bundleServerHostInfo.getString("serverHost") : null;
            DebugConfig.INSTANCE.setServerHostInfo(bundleName, hostInfo);
            promise.resolve(true);
        } catch (Throwable t) {
            promise.reject(t);
            t.printStackTrace();
        }
    }

    @ReactMethod
    public void getAllBundleServerHostInfo(Promise promise) {
        try {
            WritableMap writableMap = Arguments.createMap();
            // The result map is keyed by bundle name. A null shared map yields an empty result
            // instead of an error.
            Map<String, DebugConfig.ServerHostInfo> serverHostInfoMap = DebugConfig.INSTANCE.serverHostInfos;
            if (serverHostInfoMap != null) {
                for(Map.Entry<String, DebugConfig.ServerHostInfo> entry: serverHostInfoMap.entrySet()) {
                    DebugConfig.ServerHostInfo serverHostInfo = entry.getValue();
                    WritableMap serverHostInfoMap2 = Arguments.createMap();
                    serverHostInfoMap2.putBoolean("enabled", serverHostInfo.enabled);
                    serverHostInfoMap2.putString("serverHost", serverHostInfo.serverHost);
                    writableMap.putMap(entry.getKey(), serverHostInfoMap2);
                }
            }
            promise.resolve(writableMap);
        } catch (Throwable t) {
            promise.reject(t);
            t.printStackTrace();
        }
    }

    /**
     * Renames keys into the ResponseBundle shape: bundleName to name, dioUrl to url, dioMD5 to
     * md5, dioZipMD5 to zipMd5. If any of the five source keys is missing, an empty map is
     * returned. For example, {bundleName:"a", version:"1"} alone yields {}.
     */
    private static WritableMap convertToResponseBundle(ReadableMap metaBundle) {
        WritableMap responseBundle = Arguments.createMap();
        if (metaBundle == null
                || !metaBundle.hasKey("bundleName")
                || !metaBundle.hasKey("version")
                || !metaBundle.hasKey("dioUrl")
                || !metaBundle.hasKey("dioMD5")
                || !metaBundle.hasKey("dioZipMD5")) {
            return responseBundle;
        }
        responseBundle.putString("name", metaBundle.getString("bundleName"));
        responseBundle.putString("version", metaBundle.getString("version"));
        responseBundle.putString("url", metaBundle.getString("dioUrl"));
        responseBundle.putString("md5", metaBundle.getString("dioMD5"));
        responseBundle.putString("zipMd5", metaBundle.getString("dioZipMD5"));
        // Entries of "meta" are converted recursively under the same rule, so an incomplete
        // dependency becomes an empty map inside the array rather than being dropped.
        if (metaBundle.hasKey("meta")) {
            WritableArray deps = Arguments.createArray();
            ReadableArray depswm = metaBundle.getArray("meta");
            for (int i = 0; i < depswm.size(); i++) {
                ReadableMap depItem = depswm.getMap(i);
                WritableMap dep = convertToResponseBundle(depItem);
                deps.pushMap(dep);
            }
            responseBundle.putArray("meta", deps);
        }
        return responseBundle;
    }

    /**
     * A zipMd5 key marks input already in ResponseBundle shape, which is passed through unchanged.
     * Anything else is converted first, so incomplete metadata reaches installDioBundle as an
     * empty map and is rejected there.
     */
    @ReactMethod
    public void installBundle(ReadableMap metaBundle, final Promise promise) {
        // 已是 ResponseBundle 格式则直接安装
        if (metaBundle.hasKey("zipMd5")) {
            installDioBundle(metaBundle, promise);
            return;
        }
        WritableMap bundleInfo = convertToResponseBundle(metaBundle);
        installDioBundle(bundleInfo, promise);
    }

    public void installDioBundle(ReadableMap bundleInfo, final Promise promise) {
        // json 转 bundle
        final ResponseBundle bundle = JsonUtils.fromJson(JsonUtils.toJson(bundleInfo), ResponseBundle.class);
        if (bundle == null || bundle.name == null || bundle.version == null) {
            promise.reject("FAIL", "Argument is illegal");
            return;
        }
        try {
            // 下载安装Bundle
            DebugDownloadHelper helper = new DebugDownloadHelper();
            BundleDownloader bundleDownloader = new BundleDownloader(AppContextProvider.getContext(), helper);
            // Progress events are ignored, so the Promise settles only through onSuccess, onError
            // or the catch below.
            bundleDownloader.download(bundle, true, new BundleUpdateCallback() {
                @Override
                public void onProgress(@NonNull Progress progress) {

                }

                @Override
                public void onSuccess(@NonNull Success success) {
                    // The installed bundle is fetched from the manager again by name and version.
                    // If it cannot be found, convertBundleToWritableMap returns null and the
                    // Promise resolves null.
                    MRNBundle mrnBundle = MRNBundleManager.sharedInstance().getBundle(bundle.name, bundle.version);
                    promise.resolve(convertBundleToWritableMap(mrnBundle));
                }

                @Override
                public void onError(@NonNull Error error) {
                    promise.reject(error.throwable);
                }
            });
        } catch (Throwable t) {
            promise.reject(t);
            t.printStackTrace();
        }
    }

    @ReactMethod
    public void getMarkToRemoveBundles(Promise promise) {
        try {
            StorageDirectoryProvider storageDirectoryProvider = StorageDirectoryProvider.getInstance();
            // Lists every entry in the bundle directory with no filtering. If listFiles returns
            // null, the loop throws and the catch rejects the Promise.
            File[] markToRemoveBundles = storageDirectoryProvider.getBundleDirectory().listFiles();
            WritableArray files = Arguments.createArray();
            for (File file : markToRemoveBundles) {
                WritableMap fileMap = Arguments.createMap();
                fileMap.putString("name", file.getName());
                fileMap.putString("path", file.getAbsolutePath());
                files.pushMap(fileMap);
            }
            promise.resolve(files);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }
}
