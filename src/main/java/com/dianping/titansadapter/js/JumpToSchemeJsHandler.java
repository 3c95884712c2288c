/*
 * Opens a scheme through the inherited handler and then closes the hosting page.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.meituan.robust.ChangeQuickRedirect;

public class JumpToSchemeJsHandler extends OpenSchemeJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        super.exec();
        // Runs only after super.exec() returns, so the host finishes after the open call.
        jsHost().finish();
    }
}
