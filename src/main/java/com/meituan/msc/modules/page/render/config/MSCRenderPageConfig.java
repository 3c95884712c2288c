/*
 * Holds the switches for the MSC render page, registered with the base class under the key
 * msc_render_page_android and the Config type. Callers reach a single lazily created shared
 * instance through getInstance(). The static helpers fetch the Config that getConfig returns for
 * an int and read either one switch or a white-list membership. When a new config string arrives,
 * the base class handles it first. Then, if page reporting is on, a map describing that string's
 * pageConfigVersion is queued on the inherited report queue.
 */
package com.meituan.msc.modules.page.render.config;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.msc.modules.page.render.MSCRenderReportsConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MSCRenderPageConfig extends ConfigBase<MSCRenderPageConfig.Config> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
     * fully constructed object, not one still being built.
     */
    public static volatile MSCRenderPageConfig instance;

    static {
        com.meituan.android.paladin.b.a(-6721593142198811270L);
    }

    public MSCRenderPageConfig() {
        super("msc_render_page_android", Config.class);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -8051571733910684864L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -8051571733910684864L);
        }
    }

    public static MSCRenderPageConfig getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, its result is returned and the body
        // below is skipped; the same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, -7504801999867056164L)) {
            return (MSCRenderPageConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, -7504801999867056164L);
        }
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MSCRenderPageConfig.class) {
                if (instance == null) {
                    instance = new MSCRenderPageConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onConfigChanged(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, -280050090326898314L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, -280050090326898314L);
            return;
        }
        // The base class handles the new string before anything is queued, so the report entry is
        // added only after that call returns normally.
        super.onConfigChanged(str);
        if (MSCRenderReportsConfig.shouldReportPage()) {
            HashMap hashMap = new HashMap();
            hashMap.put("hornKey", this.hornKey);
            hashMap.put("config", "pageConfigVersion");
            // The version is taken by parsing the received string again, so the entry records the
            // value in the new string rather than one read through getConfig.
            hashMap.put("configValue", parseConfig(str).pageConfigVersion);
            // Wall-clock milliseconds at the moment of queuing, not when the entry is later
            // consumed.
            hashMap.put("timestamp", Long.valueOf(System.currentTimeMillis()));
            this.reportQueue.add(hashMap);
        }
    }

    public static boolean isRListPreRenderNative(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect2, 4973922659807235199L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect2, 4973922659807235199L)).booleanValue();
        }
        // Reads the switch from whatever Config getConfig returns for i; a freshly constructed
        // Config has this switch set to true.
        return getInstance().getConfig(i).enableRListPreRenderNative;
    }

    public static boolean isInRListPreRenderWhiteList(int i, String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str, str2}, null, changeQuickRedirect2, 6808691723308931863L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), str, str2}, null, changeQuickRedirect2, 6808691723308931863L)).booleanValue();
        }
        // The method returns true only when the set is non-null, appId and path are both
        // non-empty, and the composed key is an exact member of the set. Every other case returns
        // false, including a null set.
        Set<String> set = getInstance().getConfig(i).rListPreRenderWhiteList;
        // White list entries have the form "msc?appid=<appId>&path=<encoded path>"
        if (set == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !set.contains(RenderConfigUtils.generateAppAndPage(str, str2))) {
            return false;
        }
        return true;
    }

    @Keep
    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean allowWidgetCommandNoCache = true;
        public boolean cascadeUseByteArrayCharset = false;
        public boolean disableDuplicateFixUpdate = true;
        public boolean enableImageOOMFix = true;
        public boolean enableMSIViewEventFix = true;
        public boolean enableMaxMinStickyOffset = true;
        public boolean enableNestedFilter = true;
        public boolean enableNestedScrollMaxOffset = true;
        public boolean enableRListPreRenderNative = true;
        public boolean enableRListWidthFixBugFix = false;
        /**
         * Entries use the same app-and-path key form as the pre-render white list, whereas the
         * list below holds bare page paths with no app part.
         */
        public List<String> enableRListScrollEventList = Arrays.asList("msc?appid=your_app_id&path=/widget/adult-channel-page/index", "msc?appid=your_app_id&path=/sub-packages/channel/global-search/index", "msc?appid=your_app_id&path=/widget/healthcare-channel-page/index");
        public List<String> enableTextInlinePagePaths = Arrays.asList("/sub-packages/channel/global-search/index", "/sub-packages/marketing/store-using-coupon/index");
        public boolean enableReloadFix = true;
        public boolean enableStopRenderWhenStop = false;
        public boolean enableSwiperCurrentFix = true;
        public boolean enableSwiperDurationFix = true;
        public boolean enableSwiperReportMessage = true;
        public boolean enableSwiperTimeAfterInteraction = true;
        public boolean enableSwiperWhiteScreenFix = true;
        public boolean enableTagNotSameBugFix = true;
        public boolean enableTraverseChildVisiable = true;
        public boolean leafTextOptimizeLEnable = true;
        /**
         * This is the value that onConfigChanged puts into its report entry under configValue.
         */
        public String pageConfigVersion = "12.20.400";
        /**
         * Collections.singleton yields an immutable one-entry set, so this default cannot be added
         * to in place.
         */
        public Set<String> rListPreRenderWhiteList = Collections.singleton("msc?appid=your_store_app_id&path=/pages/store/index");
        public boolean shrinkGif = false;
    }
}
