/*
 * Lets a web page hide the native loading overlay shown over a preloaded page. The overlay is
 * hidden only when the host activity is a valid PreloadWebViewActivity. If the type check fails,
 * the page still receives a success callback. An exception skips the callback entirely and is
 * logged only in debug builds.
 */
package com.meituan.grocery.common.knb.preload;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.grocery.common.biz.utils.AppUtils;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 主动隐藏预加载Loading页面
 */
public class PreloadDismissLoadingJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.b.a("0bab1e424b39d2df4fa4d0b6da4ae048");
    }

    @Override
    public void exec() {
        try {
            Activity activity = jsHost().getActivity();
            if (AppUtils.isActivityValid(activity) && activity instanceof PreloadWebViewActivity) {
                ((PreloadWebViewActivity) activity).hideLoading();
            }
            // Success is reported even when nothing was hidden, so the page is not left waiting on
            // an unsupported host.
            jsCallback();
        } catch (Exception e) {
            if (AppUtils.isDebug()) {
                LogUtils.e("PreloadDismissLoadingJsHandler", "dismissLoading error:", e);
            }
        }
    }

    @Override
    public String getSignature() {
        return "sUwONtl5vff4BTp/CLRAvqmCQqAEvt7CxpQN2Sh4lYPd74UXGef2SmezJz48op0p4EEMJP0fm71nvdXoS9+1Ew==";
    }
}
