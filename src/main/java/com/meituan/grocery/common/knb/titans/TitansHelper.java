package com.meituan.grocery.common.knb.titans;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.bridgeConfig.BridgeConfigGetter;
import com.dianping.titans.js.jshandler.GetContactListJsHandler;
import com.dianping.titans.js.jshandler.record.StartRecordJsHandler;
import com.dianping.titans.js.jshandler.record.StopRecordJsHandler;
import com.dianping.titans.js.jshandler.wifi.GetWifiSwitchStatusJsHandler;
import com.dianping.titansadapter.js.BindJsHandler;
import com.dianping.titansadapter.js.JumpToSchemeJsHandler;
import com.dianping.titansadapter.js.LogJsHandler;
import com.dianping.titansadapter.js.LogoutJsHandler;
import com.dianping.titansadapter.js.PayJsHandler;
import com.dianping.titansadapter.js.PlayMediaJsHandler;
import com.dianping.titansadapter.js.ShareMiniProgramJsHandler;
import com.dianping.titansadapter.js.UploadMediaJsHandler;
import com.dianping.titansadapter.js.UploadPhotoJsHandler;
import com.meituan.android.neohybrid.capture.NeoCaptureJsHandler;
import com.meituan.android.paycommon.lib.webview.jshandler.CopyToClipboardManagerJsHandler;
import com.meituan.android.paycommon.lib.webview.jshandler.OpenThirdPartyWalletJsHandler;
import com.meituan.android.paycommon.lib.webview.jshandler.PickContactPhoneNumberJsHandler;
import com.meituan.grocery.common.biz.bridge.knb.GetHomeTypeJsHandler;
import com.meituan.grocery.common.biz.perf.betterlink.bridge.StepRecordHandler;
import com.meituan.grocery.common.knb.preload.PreloadDismissLoadingJsHandler;
import com.sankuai.ehcore.tools.EHLifecycleManager;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.titans.base.Titans;
import com.sankuai.titans.protocol.adaptor.IAppInfo;
import com.sankuai.titans.proxy.webproxy.WebProxyPlugin;
import com.sankuai.titans.webkit.x5.X5TitansInitPlugin;

/**
 * Sets up the web container at app start: the KNB environment, EH's screen tracking, the bridge access rules (Horn),
 * the app's performer, every bridge under its name, and the Titans plugins.
 */
public class TitansHelper {

    private static final TitansHelper INSTANCE = new TitansHelper();

    private boolean initialized;

    public static TitansHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(final Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        KNBWebManager.init(context, new KNBWebManager.IEnvironment() {
            @Override
            public String getUUID() {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        });
        Titans.init(new IAppInfo() {
            @Override
            public String proxyUrl() {
                return "";
            }
        });
        EHLifecycleManager.getInstance().init((Application) context.getApplicationContext());
        BridgeConfigGetter.getInstance().init(context);
        BridgeManager.setJSBPerformer(new GroceryJSBPerformer());
        registerJsHandlers();
        Titans.registerPlugin(new WebProxyPlugin());
        Titans.registerPlugin(new X5TitansInitPlugin());
    }

    /** Every bridge of the app, under the name pages call it by. */
    public static void registerJsHandlers() {
        JsHandlerFactory.registerJsHandler("bind", null, BindJsHandler.class);
        JsHandlerFactory.registerJsHandler("jumpToScheme", null, JumpToSchemeJsHandler.class);
        JsHandlerFactory.registerJsHandler("log", null, LogJsHandler.class);
        JsHandlerFactory.registerJsHandler("logout", null, LogoutJsHandler.class);
        JsHandlerFactory.registerJsHandler("pay", null, PayJsHandler.class);
        JsHandlerFactory.registerJsHandler("playMedia", null, PlayMediaJsHandler.class);
        JsHandlerFactory.registerJsHandler("shareMiniProgram", null, ShareMiniProgramJsHandler.class);
        JsHandlerFactory.registerJsHandler("uploadMedia", null, UploadMediaJsHandler.class);
        JsHandlerFactory.registerJsHandler("uploadPhoto", null, UploadPhotoJsHandler.class);
        JsHandlerFactory.registerJsHandler("getContactList", null, GetContactListJsHandler.class);
        JsHandlerFactory.registerJsHandler("startRecord", null, StartRecordJsHandler.class);
        JsHandlerFactory.registerJsHandler("stopRecord", null, StopRecordJsHandler.class);
        JsHandlerFactory.registerJsHandler("getWifiSwitchStatus", null, GetWifiSwitchStatusJsHandler.class);
        JsHandlerFactory.registerJsHandler("getHomeType", new GetHomeTypeJsHandler().getSignature(), GetHomeTypeJsHandler.class);
        JsHandlerFactory.registerJsHandler("stepRecord", new StepRecordHandler().getSignature(), StepRecordHandler.class);
        JsHandlerFactory.registerJsHandler("dismissLoading", new PreloadDismissLoadingJsHandler().getSignature(), PreloadDismissLoadingJsHandler.class);
        // Meituan Pay's bridges
        JsHandlerFactory.registerJsHandler("copyToClipboard", null, CopyToClipboardManagerJsHandler.class);
        JsHandlerFactory.registerJsHandler("openThirdPartyWallet", null, OpenThirdPartyWalletJsHandler.class);
        JsHandlerFactory.registerJsHandler("pickContactPhoneNumber", null, PickContactPhoneNumberJsHandler.class);
        JsHandlerFactory.registerJsHandler(new NeoCaptureJsHandler().getName(), null, NeoCaptureJsHandler.class);
    }
}
