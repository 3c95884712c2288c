package com.sankuai.youxuan.init;

import android.app.Application;

import com.meituan.android.cashier.mtpay.ThirdPayImpl;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.singleton.AppContext;
import com.meituan.grocery.common.biz.serviceloader.GameVideoProvider;
import com.meituan.gorcery.service.HomeService;
import com.meituan.grocery.homepage.shoppingcart.business.mmp.MMPLaunchListener;
import com.meituan.android.base.BaseConfig;
import com.meituan.mmp.lib.api.ApiManager;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.uuid.GetUUID;
import com.meituan.grocery.common.knb.titans.TitansInit;
import com.meituan.grocery.common.shadow.activity.IActivityShadowFactory;
import com.meituan.gorcery.service.HomePageABService;
import com.meituan.grocery.common.shadow.fragment.IFragmentShadowFactory;
import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.grocery.homepage.shoppingcart.account.ShoppingCartAccountServiceImpl;
import com.meituan.grocery.homepage.shoppingcart.account.ShoppingCartCouponServiceImpl;
import com.meituan.grocery.homepage.shoppingcart.business.ShoppingCartServiceImpl;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetRequestBuilder;
import com.meituan.grocery.homepage.shoppingcart.shadow.net.RetrofitRequestImpl;
import com.meituan.grocery.homepage.shoppingcart.shadow.config.ShoppingCartActivityShadowConfig;
import com.meituan.grocery.homepage.shoppingcart.shadow.config.ShoppingCartShadowConfig;
import com.meituan.grocery.shoppingcart.service.IShoppingCartAccountService;
import com.meituan.grocery.shoppingcart.service.IShoppingCartCouponService;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowConfig;
import com.meituan.grocery.homepage.home.service.HomePageABServiceImpl;
import com.meituan.grocery.homepage.home.shadow.base.HomeFragmentShadowConfig;
import com.meituan.grocery.mine.config.ShadowConfig;
import com.meituan.grocery.newuser.service.INewUserProvider;
import com.meituan.grocery.homepage.home.msc.BaseBizAdaptorImpl;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.bluetooth.BluetoothApi;
import com.meituan.msi.api.cityinfo.GetSelectedCityInfo;
import com.meituan.msi.api.network.GetLocalIPAddressAPI;
import com.meituan.msi.api.result.SetPageResultApi;
import com.meituan.msi.api.scancode.ScanCodeApi;
import com.meituan.msi.api.share.ShareApi;
import com.meituan.msi.api.shortcut.PinShortcutApi;
import com.meituan.msi.api.voice.VoiceApi;
import com.meituan.grocery.newuser.service.NewUserProvider;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon.MapChannelJsHandler;
import com.sankuai.ehwebview.router.EHPageRouterHandler;
import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.meituan.turbogamevideo.fragment.MTGMProvider;
import com.sankuai.youxuan.mmp.LaunchListener;
import com.sankuai.youxuan.mmp.lib.api.app.AppParams;
import com.sankuai.youxuan.mmp.lib.api.app.StartHomeApi;
import com.sankuai.youxuan.mmp.lib.api.comment.YXCommentApi;
import com.sankuai.youxuan.mmp.lib.api.pay.MTPaymentCommissionContractApi;
import com.sankuai.youxuan.mmp.lib.api.privacy.YXAuthorizationReqApi;
import com.sankuai.youxuan.mmp.lib.api.privacy.YXAuthorizeParam;
import com.sankuai.youxuan.mmp.lib.api.push.PushApi;
import com.sankuai.youxuan.mmp.lib.api.push.PushParam;
import com.sankuai.youxuan.mmp.lib.api.risk.MTRiskManagementApi;
import com.sankuai.youxuan.mmp.lib.api.utm.MTUtmModule;
import com.sankuai.youxuan.mmp.msi.MSIAsyncInitModule;
import com.sankuai.youxuan.mmp.msi.YXRequestAuthorization;
import com.sankuai.youxuan.widget.msi.RetailAppWidgetApi;

import org.json.JSONObject;

/**
 * The one place where the app registers its parts at start: the services and shadows that the
 * ServiceLoader hands out by key.
 */
public class InitManager {

    public static void init(Application application) {
        AppContext.context = application;
        BaseConfig.uuid = GetUUID.getInstance().getUUID(application);
        ServiceLoader.register(IActivityShadowFactory.class, "grocery_main_activity", MainActivityShadowConfig.class);
        ServiceLoader.register(IFragmentShadowFactory.class, "grocery-home-fragment", HomeFragmentShadowConfig.class);
        ServiceLoader.register(INewUserProvider.class, "new_user_provider", NewUserProvider.class);
        ServiceLoader.register(HomePageABService.class, "home_page_ab_service", HomePageABServiceImpl.class);
        ServiceLoader.register(PageRouteHandler.class, "eh_page_router", EHPageRouterHandler.class);
        // the cart: its requests, the cart service and the settlement bar's account and coupon services
        NetRequestBuilder.delegate = new RetrofitRequestImpl();
        ServiceLoader.register(IShoppingCartService.class, "yx_shoppingcart_service", ShoppingCartServiceImpl.class);
        ServiceLoader.register(IShoppingCartAccountService.class, "shoppingcart-account-service", ShoppingCartAccountServiceImpl.class);
        ServiceLoader.register(IShoppingCartCouponService.class, "shoppingcart-coupon-service", ShoppingCartCouponServiceImpl.class);
        // mine tab: the shadows of MineFragment's page
        ServiceLoader.register(IFragmentShadowFactory.class, "grocery-mine-fragment", ShadowConfig.class);
        // the cart screen and the cart tab: their shadows
        ServiceLoader.register(IActivityShadowFactory.class, "grocery-shoppingcart-activity", ShoppingCartActivityShadowConfig.class);
        ServiceLoader.register(IFragmentShadowFactory.class, "grocery-shoppingcart-fragment", ShoppingCartShadowConfig.class);
        // short video: the video tab's feed
        ServiceLoader.register(GameVideoProvider.class, "game_video_provider", MTGMProvider.class);
        // Meituan Pay: the app's provider (sign-in, device, pay code images)
        MTPayConfig.config(application);
        // Meituan Pay: the half-page cashier's third-party pay, by the key the retain sheet loads it under
        ServiceLoader.register(IThirdPay.class, "type_mt_halfpage_third_pay", ThirdPayImpl.class);
        new TitansInit().init(application);
        new MapChannelJsHandler().registerBridge();
        // MSI: the mini-program API classes (the runtime loads all IMsiApi), then MSI's start
        ServiceLoader.register(IMsiApi.class, "bluetooth", BluetoothApi.class);
        ServiceLoader.register(IMsiApi.class, "getLocalIPAddress", GetLocalIPAddressAPI.class);
        ServiceLoader.register(IMsiApi.class, "setPageResult", SetPageResultApi.class);
        ServiceLoader.register(IMsiApi.class, "scanCode", ScanCodeApi.class);
        ServiceLoader.register(IMsiApi.class, "addPinShortcut", PinShortcutApi.class);
        ServiceLoader.register(IMsiApi.class, "getSelectedCityInfo", GetSelectedCityInfo.class);
        ServiceLoader.register(IMsiApi.class, "share", ShareApi.class);
        ServiceLoader.register(IMsiApi.class, "voice", VoiceApi.class);
        ServiceLoader.register(IMsiApi.class, "youxuan_base_biz", BaseBizAdaptorImpl.class);
        ServiceLoader.register(IMsiApi.class, "youxuan_notification", YXRequestAuthorization.class);
        ServiceLoader.register(IMsiApi.class, "youxuan_app_widget", RetailAppWidgetApi.class);
        new MSIAsyncInitModule().a(application);
        // MMP: the last AB answer picks the home, the launch listeners, the app's own mini program and its APIs
        HomeService.getInstance(application).clearHomePageAB();
        MMPEnvHelper.setLaunchListeners(new LaunchListener(), new MMPLaunchListener());
        MMPEnvHelper.innerAppIds.add("YOUR_MMP_APP_ID");
        ApiManager.register("startHome", StartHomeApi.class, AppParams.class);
        ApiManager.register("yxComment", YXCommentApi.class, Empty.class);
        ApiManager.register("openPaymentCommissionContract", MTPaymentCommissionContractApi.OpenPaymentCommissionContract.class, JSONObject.class);
        ApiManager.register("yxAuthorize", YXAuthorizationReqApi.class, YXAuthorizeParam.class);
        ApiManager.register("showPush", PushApi.class, PushParam.class);
        ApiManager.register("getRiskControlFingerprint", MTRiskManagementApi.GetRiskControlFingerprint.class, Empty.class);
        ApiManager.register("getUTMFromKNB", MTUtmModule.GetUTMFromKNB.class, Empty.class);
        InitTracker.getInstance().track("init_manager");
    }
}
