/*
 * Answers a web page's bridge call by reporting which home screen type the app uses. The type is
 * read from HomeService for the host's context. The page receives "native" when that type is
 * NATIVE, and otherwise "mmp". Any failure goes back to the page as an error with code -1.
 */
package com.meituan.grocery.common.biz.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.paladin.b;
import com.meituan.gorcery.service.HomeTypeEnum;
import com.meituan.gorcery.service.HomeService;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class GetHomeTypeJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a("faec2777a71024b1bd19ed9cb605953b");
    }

    @Override
    public void exec() {
        try {
            HomeTypeEnum homeType = HomeService.getInstance(jsHost().getContext()).getHomeType();
            JSONObject result = new JSONObject();
            // Any value other than NATIVE maps to "mmp", including a null type.
            result.put("homeType", homeType == HomeTypeEnum.NATIVE ? "native" : "mmp");
            jsCallback(result);
        } catch (Throwable e) {
            e.printStackTrace();
            jsCallbackError(-1, e.getMessage());
        }
    }

    @Override
    public String getSignature() {
        return "Y5c3abM1VFkHPrcYE4s6ytXb6nSkZnA3M7VtZkNjC393WrH+JjagmC82pIf1vQMSJWS0rad/JouLUvOkPPpiXw==";
    }
}
