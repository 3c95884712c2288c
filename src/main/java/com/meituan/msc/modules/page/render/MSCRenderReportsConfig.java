/*
 * Decides per metric name whether a render metric should be reported, by sampling against rates
 * held in a remotely backed Config. A static map ties eight metric names to sampler methods.
 * shouldReportMetric looks a name up and runs its sampler, and each sampler compares its
 * configured rate with a fresh random draw. One lazily created instance supplies the config that
 * every sampler reads.
 */
package com.meituan.msc.modules.page.render;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.msc.lib.interfaces.RemoteConfig;
import com.meituan.msc.modules.reporter.ReporterLogger;
import com.sankuai.titans.protocol.utils.IGet;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class MSCRenderReportsConfig extends RemoteConfig<MSCRenderReportsConfig.Config> {

    static {
        b.a(1290305233806817297L);
    }

    /**
     * One shared Random serves every sampler; java.util.Random is thread-safe, though threads may
     * contend on it.
     */
    public final static Random random = new Random();

    /**
     * ConcurrentHashMap permits concurrent puts, but it rejects null keys, so
     * shouldReportMetric(null) throws NullPointerException.
     */
    public static Map<String, IGet<Boolean>> samplers = new ConcurrentHashMap<>();

    static {
        // Only method references are stored here. getInstance is not called during class
        // initialization, and each sampler reads the current config when it is invoked.
        samplers.put("msc.render.js.duration", MSCRenderReportsConfig::shouldSampleJsInit);
        samplers.put("msc.render.js.inject.duration", MSCRenderReportsConfig::shouldSampleJsInject);
        samplers.put("msc.render.js.import.duration", MSCRenderReportsConfig::shouldSampleImportScripts);
        samplers.put("msc.render.css.init.duration", MSCRenderReportsConfig::shouldSampleCssInit);
        samplers.put("msc.render.rlist.native.duration", MSCRenderReportsConfig::shouldSampleRListNative);
        samplers.put("msc.render.native.queue.duration", MSCRenderReportsConfig::shouldSampleCallJS);
        samplers.put("msc.render.rlist.item.duration", MSCRenderReportsConfig::shouldSampleRListItem);
        samplers.put("msc.render.view.depth", MSCRenderReportsConfig::shouldSampleDepth);
    }

    /**
     * Every rate defaults to 0.0, which makes its metric almost never sampled (see
     * shouldSampleJsInit).
     */
    @Keep
    public static class Config {
        public double importScriptsSamplingRate = 0.0;
        public double jsInjectSamplingRate = 0.0;
        public double jsInitSamplingRate = 0.0;
        public double rListItemSamplingRate = 0.0;
        public double cssInitSamplingRate = 0.0;
        public double depthSamplingRate = 0.0;
        public double rlistNativeSamplingRate = 0.0;
        public double callJSSamplingRate = 0.0;

        public boolean ignoreInMeasureLoopForPositioned = true;

        public boolean shouldReportPageConfig = false;
    }

    public static volatile MSCRenderReportsConfig instance;

    public static MSCRenderReportsConfig getInstance() {
        if (instance == null) {
            synchronized (MSCRenderReportsConfig.class) {
                if (instance == null) {
                    instance = new MSCRenderReportsConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs the appId. Nothing is cached here, so later reads of config need no reset.
     */
    @Override
    public final void onRemoteConfigChanged(String appId) {
        ReporterLogger.log("MSCReportUtils", "onRemoteConfigChanged: " + appId);
    }

    public MSCRenderReportsConfig() {
        super("msc_render_reports", Config.class, false);
    }

    /**
     * js初始化时长采样
     */
    public static Boolean shouldSampleJsInit() {
        // nextDouble returns a value in [0, 1). A rate of 1.0 always passes, 0.25 passes about a
        // quarter of the time, and 0.0 passes only when the draw is exactly 0.0.
        return getInstance().config.jsInitSamplingRate >= random.nextDouble();
    }

    /**
     * js注入时长采样
     */
    public static Boolean shouldSampleJsInject() {
        return getInstance().config.jsInjectSamplingRate >= random.nextDouble();
    }

    /**
     * import script js加载时长采样
     */
    public static Boolean shouldSampleImportScripts() {
        return getInstance().config.importScriptsSamplingRate >= random.nextDouble();
    }

    public static Boolean shouldSampleCssInit() {
        return getInstance().config.cssInitSamplingRate >= random.nextDouble();
    }

    public static Boolean shouldSampleRListNative() {
        return getInstance().config.rlistNativeSamplingRate >= random.nextDouble();
    }

    public static Boolean shouldSampleCallJS() {
        return getInstance().config.callJSSamplingRate >= random.nextDouble();
    }

    public static Boolean shouldSampleRListItem() {
        return getInstance().config.rListItemSamplingRate >= random.nextDouble();
    }

    public static Boolean shouldSampleDepth() {
        return getInstance().config.depthSamplingRate >= random.nextDouble();
    }

    /**
     * Names with no registered sampler are always reported. Registered names are reported only
     * when their sampler passes, and the Boolean result is unboxed.
     */
    public static boolean shouldReportMetric(String name) {
        final IGet<Boolean> booleanIGet = samplers.get(name);
        if (booleanIGet == null) {
            return true;
        }
        return booleanIGet.get();
    }

    /**
     * Only returns the config flag, with no sampling, so it is the same on every call until the
     * config changes.
     */
    public static boolean shouldReportPage() {
        return getInstance().config.shouldReportPageConfig;
    }
}
