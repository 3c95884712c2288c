/*
 * Relies entirely on the inherited common-performer handler and supplies only the fixed performer
 * id 3 through getPerformerId.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.CommonJSBPerformerJsHandler;
import com.meituan.robust.ChangeQuickRedirect;

public class PlayMediaJsHandler extends CommonJSBPerformerJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getPerformerId() {
        return 3;
    }
}
