/*
 * Receives MMP library launch callbacks and logs each one under the same tag with BizLogger. Two
 * of them update shared flags on the MMPManager singleton when appId equals the fixed app ID
 * string. Framework-loaded clears frameworkLoading. Business-loaded sets businessLoaded, clears
 * frameworkLoading, then calls onReady. The other callbacks only log.
 */
package com.meituan.grocery.homepage.shoppingcart.business.mmp;

import android.text.TextUtils;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.mmp.lib.MPLaunchListener;

import java.util.HashMap;

public class MMPLaunchListener implements MPLaunchListener {
    /**
     * 框架 js 加载完成
     */
    @Override
    public final void a(String appId) {
        BizLogger.log("MMP_MMPLaunchListener", "framework_js_loaded %s", appId);
        // TextUtils.equals returns false when only one side is null, so a null appId leaves the
        // manager untouched.
        if (TextUtils.equals(appId, "YOUR_MMP_APP_ID")) {
            MMPManager.getInstance().frameworkLoading = false;
        }
    }

    /**
     * 业务 js 加载完成
     */
    @Override
    public final void b(String appId) {
        BizLogger.log("MMP_MMPLaunchListener", "business_js_loaded %s", appId);
        if (TextUtils.equals(appId, "YOUR_MMP_APP_ID")) {
            MMPManager manager = MMPManager.getInstance();
            manager.businessLoaded = true;
            manager.frameworkLoading = false;
            // Called only after both flags are set, so they already hold their new values when it
            // runs.
            manager.onReady();
        }
    }

    /**
     * 框架初始化开始
     */
    @Override
    public final void c(String appId) {
        BizLogger.log("MMP_MMPLaunchListener", "framework_init_begin %s", appId);
    }

    /**
     * 框架初始化结束
     */
    @Override
    public final void d(String appId) {
        BizLogger.log("MMP_MMPLaunchListener", "framework_init_end %s", appId);
    }

    /**
     * 小程序首屏打印，带页面参数
     *
     * @param appId    小程序id
     * @param path     小程序的path
     * @param paramMap 页面参数
     */
    @Override
    public final void a(String appId, String path, HashMap<String, Object> paramMap) {
        // A null paramMap is logged as size 0 instead of throwing.
        BizLogger.log("MMP_MMPLaunchListener", "%s %s first_render, paramMap size: %s", path, appId, paramMap != null ? paramMap.size() : 0);
    }

    /**
     * 小程序首屏打印
     *
     * @param appId 小程序id
     * @param path  小程序的path
     */
    @Override
    public final void a(String appId, String path) {
        BizLogger.log("MMP_MMPLaunchListener", "%s %s first_render", path, appId);
    }
}
