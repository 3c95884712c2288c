/*
 * Loads the native map engine library at most once per process through a replaceable LibraryLoader
 * strategy, then initializes the map SDK and reports the outcome. The synchronized static load()
 * checks the shared static loaded flag and calls load(LIB_NAME) on the current static loader. It
 * passes the result to InnerInitializer, then runs realInitMapSDK and timing reports on success,
 * or logs and reports on failure. Because a successful load stops all later attempts,
 * setLibraryLoader only takes effect if it is called before that first success.
 */
package com.sankuai.meituan.mapsdk.api.module.loader;

import android.os.SystemClock;

import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.core.CountDownManager;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class LibraryLoader {

    /**
     * so库的名称
     */
    public static final String LIB_NAME = "mtmap";
    /**
     * 默认的LibraryLoader
     */
    public static final LibraryLoader DEFAULT;

    static {
        // The loader field's initializer comes after this block in textual order, so it reads the
        // DEFAULT assigned here.
        DEFAULT = new ModuleProviderImpl().createLibraryLoaderProvider().getLibraryLoader();
    }

    /**
     * so库加载器
     */
    public static volatile LibraryLoader loader = DEFAULT;

    /**
     * 设置LibraryLoader
     */
    public static void setLibraryLoader(LibraryLoader loader) {
        // Replacing the loader matters only while loaded is still false; after a success, load()
        // never consults the loader again.
        LibraryLoader.loader = loader;
    }

    /**
     * Stays false after a failed or throwing attempt, so every later load() call retries until one
     * succeeds.
     */
    public static boolean loaded = false;
    /**
     * Read from the current loader after an attempt; when true, the failure sniffer report and the
     * CAT report are both skipped.
     */
    public boolean isDownloadingSo = false;

    /**
     * 加载so库
     *
     * @param libName so库的名称
     * @return 是否加载成功
     */
    public abstract boolean load(String libName);

    /**
     * 真实加载so库的方法
     */
    public synchronized static void load() {
        long start = SystemClock.elapsedRealtime();
        try {
            //只初始化一次
            if (!loaded) {
                // This result both stops later attempts and tells the render layer whether the
                // library is available.
                loaded = loader.load(LIB_NAME);
                InnerInitializer.setSoLoaded(loaded);
                Map<String, String> catMap = null;
                Map<String, Float> catMapFloat = null;
                if (loaded) {
                    // so加载成功初始化地图内核相关初始化
                    MapInitializer.realInitMapSDK();
                    SnifferReporter.reportNormal("MD_map", "mt_sdk", CountDownManager.CountDownListener.snifferType);
                    //CAT上报so库加载耗时数据
                    long time = SystemClock.elapsedRealtime() - start;
                    catMap = new HashMap<>();
                    catMapFloat = new HashMap<>();
                    catMap.put("status", "1");
                    catMapFloat.put("MTMapEngineLoadTime", (float) time);
                    catMapFloat.put("MTMapEngineLoadStatus", 1f);
                } else {
                    LogUtil.error(" so load failed!!");
                    // The abnormal report is sent only when the current loader is not downloading
                    // the library.
                    if(!loader.isDownloadingSo) {
                        SnifferReporter.reportAbnormal("MD_map", "mt_sdk", CountDownManager.CountDownListener.snifferType,
                                "Failed to load native shared library",
                                CountDownManager.buildErrorInfo("DynLoader load so failed"));
                    }
                    catMap = new HashMap<>();
                    catMapFloat = new HashMap<>();
                    catMap.put("status", "0");
                    catMapFloat.put("MTMapEngineLoadStatus", 0f);
                }
                // Both outcomes reach CAT unless downloading; for example, a 120 ms success sends
                // status "1", MTMapEngineLoadTime 120.0 and MTMapEngineLoadStatus 1.0.
                if(!loader.isDownloadingSo) {
                    MapReport.mapCatReport(catMap,catMapFloat);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // This path always reports, whatever isDownloadingSo says; errors other than
            // UnsatisfiedLinkError are not caught and propagate to the caller.
            loaded = false;
            LogUtil.error("Failed to load native shared library." + e.getLocalizedMessage());
            SnifferReporter.reportAbnormal("MD_map", "mt_sdk", CountDownManager.CountDownListener.snifferType,
                    "Failed to load native shared library", CountDownManager.buildErrorInfo(e.getLocalizedMessage()));
            //CAT上报so库加载失败
            Map<String, String> catMap = new HashMap<>();
            Map<String, Float> catMapFloat = new HashMap<>();
            catMap.put("status", "0");
            catMapFloat.put("MTMapEngineLoadStatus", 0f);
            MapReport.mapCatReport(catMap,catMapFloat);
        }
    }
}
