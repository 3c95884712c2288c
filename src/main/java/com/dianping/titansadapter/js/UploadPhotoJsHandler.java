/*
 * Bridge handler for photo upload that hands its parsed arguments and itself to the globally
 * registered JSB performer.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.apimodel.g;
import com.dianping.titansmodel.i;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 上传照片，交给 JSBPerformer 处理
 */
public class UploadPhotoJsHandler extends DelegatedJsHandler<g, i> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // Without a registered performer, exec does nothing.
        if (BridgeManager.getJSBPerformer() != null) {
            // Passing this gives the performer the handler instance along with the args.
            BridgeManager.getJSBPerformer().uploadPhoto(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        // Support depends only on a performer being registered when asked.
        if (BridgeManager.getJSBPerformer() != null) {
            return true;
        }
        return false;
    }

    @Override
    public int jsHandlerType() {
        // performer 支持通用类型 22 时返回类型 1，否则沿用父类
        return BridgeManager.getJSBPerformer() != null
                && BridgeManager.getJSBPerformer().isCommonSupported(22)
                ? 1 : super.jsHandlerType();

    }
}
