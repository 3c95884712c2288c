/*
 * Holds the render engine's feature switches as public fields of a nested Config, each with its
 * own default, and shares one lazily created MSCRenderConfig for the whole process. The
 * constructor hands the key "msc_render_android" and Config.class to ConfigProvider. The static
 * helpers at the end read single flags through getInstance().config, so any caller can query a
 * switch without holding a reference. Flags without a helper are read through that same singleton
 * path.
 */
package com.meituan.msc.modules.page.render;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.msc.modules.page.render.config.ConfigProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MSC渲染引擎的业务开关配置类
 */
public class MSCRenderConfig extends ConfigProvider<MSCRenderConfig.Config> {

    static {
        b.a(2369493269912552903L);
    }

    @Keep
    public static class Config {
        /**
         * Has no initializer, so it stays null unless something assigns it, and readers must
         * handle null.
         */
        public Map<String, Object> disableAlignedList;

        /**
         * Also null by default, unlike the list fields further down that start with entries.
         */
        public List<String> disableFontScalingPagePaths;

        public Map<String, Object> interactionMonitorBindEventBlacklist;

        // 是否打印引擎日志，默认为关闭
        public boolean enableMSCRenderLogPrint = false;

        /**
         * Each initializer below is the value the field holds when Config is built by its
         * no-argument constructor.
         */
        public boolean enableMSCRenderCommandOptimizeOnHW = true;

        // 是否启用fps指标上报
        public boolean enableMetricxFPS = true;

        public boolean enableOptimizeApplyViewUpdate = false;

        public boolean initREngineWithFlashBuyABStrategy = false;

        public boolean enableMSCRenderCommandOptimizeOnRList = false;

        public boolean enableJSErrorFix = true;

        public boolean isPreCreateShadows = false;

        public boolean enableTextMeasureOpt = false;

        public boolean enableVNodeErrorFix = false;

        public boolean disableCascadeInWidthFixFlow = false;

        public boolean enableReportRenderMessage = true;

        public boolean enablePriorityRListCommand = true;

        public boolean enableReportScrollError = true;

        public boolean enableRecyclerNPEFix = true;

        public boolean enableInitPropsFix = true;

        public boolean enableRListShadowOptimize = false;

        public boolean enablePerfListRefreshChild = true;

        public boolean enableSingleShadowThread = true;

        public boolean enableMeasureSpecFix = true;

        public boolean enableThreadANRFix = true;

        public boolean enableAllRootSpecReady = true;

        public boolean enableTextMeasureOptimizeForFPS = true;

        public boolean enableRListStickyObserver = true;

        public boolean enableUnRegisterActivityLifecycleCallbacks = true;

        public boolean enableSetUpdatePerformanceListener = true;

        public boolean enableWxs = true;

        /**
         * Collections.singleton is immutable, so add or remove on this default throws
         * UnsupportedOperationException, and contains matches only the exact string.
         */
        public Set<String> disabledDeviceNameBlackList = Collections.singleton("MIUIV12");

        public boolean enableMSIPropertiesJsonObj = true;

        public boolean enableCoverViewCallout = true;

        public boolean enableClickEventJitterFix = true;

        public boolean enableRListDisableScroll = true;

        public boolean enableRichText = true;

        public boolean enableSlidingConflictFix = true;

        public boolean enableScrollViewAPICompletion = true;

        public boolean disableRenderReport = false;

        public boolean enableLazyLoadRefreshFix = true;

        public boolean enableBackgroundImageLocalUrlFix = true;

        public boolean enableLineHeightFitCenter = false;

        public boolean enableSwiperDeleteUpdate = true;

        /**
         * Arrays.asList gives a fixed-size list: set works, but add and remove throw
         * UnsupportedOperationException.
         */
        public List<String> enableLazyLoadBdcBugFixList = Arrays.asList(
                "5d07631731cd49a9",
                "92711bc58c3f8bb0"
        );

        /**
         * Each entry packs an appid and a page path into one string, so a contains check only hits
         * when the caller builds exactly the same string, including the leading slash of the path.
         */
        public List<String> enableImagePatchDelayList = Arrays.asList(
                "msc?appid=7122f6e193de47c1&path=/pages/media-preview/index",
                "msc?appid=7122f6e193de47c1&path=/pages/store/index"
        );

        public boolean enableTextOverflow = true;

        public boolean enableMovableViewApiCompletion = false;

        public boolean enableSwiperSetCurrentFix = true;

        public boolean enableLinearGradientPx = true;

        public List<String> enableRListUpdateList = Arrays.asList(
                "msc?appid=61cbdaae3b504b9b&path=/widget/adult-channel-page/index",
                "msc?appid=61cbdaae3b504b9b&path=/sub-packages/channel/global-search/index",
                "msc?appid=61cbdaae3b504b9b&path=/widget/healthcare-channel-page/index"
        );

        public boolean enableSwiperReLayout = false;

        /**
         * singletonList cannot be changed at all, not even through set.
         */
        public List<String> enableSwiperMultipleList = Collections.singletonList(
                "msc?appid=61cbdaae3b504b9b&path=/widget/adult-channel-page/index"
        );

        public List<String> enablePositionModify = Collections.singletonList(
                "msc?appid=61cbdaae3b504b9b&path=/widget/adult-channel-page/index"
        );

        /**
         * Copied into a HashSet, so unlike the Arrays.asList defaults this one can be added to or
         * removed from, and contains is a hash lookup.
         */
        public Set<String> touchEventInterceptorWhiteList = new HashSet<>(Arrays.asList(
                "msc?appid=ef65c96fc1f046a9&path=/pages/main-profile/index",
                "msc?appid=ef65c96fc1f046a9&path=/pages/guest-profile/index"
        ));

        public boolean skipMemoryCache = false;

        public boolean enableMasonrySticky = true;

        public boolean enableRListIntersectionCustom = true;
        public boolean enableRListAnimateFix = true;

        public List<String> enableRefreshFixList = Arrays.asList(
                "msc?appid=61cbdaae3b504b9b&path=/widget/adult-channel-page/index",
                "msc?appid=0700406e6d95475c&path=/pages/index/index"
        );

        public boolean enableRListUpdatePatchFix = true;

        public List<String> enableLazyLoadLeakFixList = Arrays.asList(
                "msc?appid=ef65c96fc1f046a9&path=/pages/main-profile/index",
                "msc?appid=ef65c96fc1f046a9&path=/pages/guest-profile/index"
        );

        public List<String> enableLazyLoadScrollTopFixList = Arrays.asList(
                "msc?appid=ef65c96fc1f046a9&path=/pages/main-profile/index",
                "msc?appid=ef65c96fc1f046a9&path=/pages/guest-profile/index"
        );

        public boolean enableRListFindView = true;

        public boolean enableWxsThreadFix = true;

        public boolean enableRListImageOnLoad = true;

        public boolean enableScrollTimelineAnimation = true;

        public boolean enableRListRelayoutWhenWidthChange = true;


        public boolean enableBase64Optimize = true;

        public boolean enableWxsInShadowThread = false;
    }

    /**
     * volatile is what makes the double-checked locking in getInstance sound, since another thread
     * then never sees a half-built object. The field is public and not final, so assigning it from
     * outside replaces the provider that every static helper reads.
     */
    public static volatile MSCRenderConfig instance;

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static MSCRenderConfig getInstance() {
        if (instance == null) {
            synchronized (MSCRenderConfig.class) {
                if (instance == null) {
                    instance = new MSCRenderConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so other instances can be made, but the static helpers only ever read the singleton.
     */
    public MSCRenderConfig() {
        super("msc_render_android", Config.class, false);
    }

    /**
     * Each helper calls getInstance, so the first call creates the provider, and it reads config
     * on every call without caching the flag.
     */
    public static boolean isLogPrintEnabled() {
        return getInstance().config.enableMSCRenderLogPrint;
    }

    public static boolean isSingleShadowThreadEnabled() {
        return getInstance().config.enableSingleShadowThread;
    }

    public static boolean isTextMeasureOptimizeForFPSEnabled() {
        return getInstance().config.enableTextMeasureOptimizeForFPS;
    }

    public static boolean isCoverViewCalloutEnabled() {
        return getInstance().config.enableCoverViewCallout;
    }
}
