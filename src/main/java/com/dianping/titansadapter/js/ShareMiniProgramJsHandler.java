/*
 * Bridge handler for sharing a mini program; it only reports performer id 6 to its
 * common-performer parent.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.CommonJSBPerformerJsHandler;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 分享小程序
 */
public class ShareMiniProgramJsHandler extends CommonJSBPerformerJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getPerformerId() {
        return 6;
    }
}
