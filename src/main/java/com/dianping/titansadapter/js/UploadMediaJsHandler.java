/*
 * Bridge handler for uploading media; it only reports performer id 2 to its common-performer
 * parent.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.CommonJSBPerformerJsHandler;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 上传媒体资源
 */
public class UploadMediaJsHandler extends CommonJSBPerformerJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getPerformerId() {
        return 2;
    }
}
