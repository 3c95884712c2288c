package com.sankuai.youxuan.init;

import android.app.Application;

import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.singleton.AppContext;
import com.meituan.grocery.common.knb.titans.TitansInit;
import com.meituan.grocery.common.shadow.activity.IActivityShadowFactory;
import com.meituan.gorcery.service.HomePageABService;
import com.meituan.grocery.common.shadow.fragment.IFragmentShadowFactory;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowConfig;
import com.meituan.grocery.homepage.home.service.HomePageABServiceImpl;
import com.meituan.grocery.homepage.home.shadow.base.HomeFragmentShadowConfig;
import com.meituan.grocery.newuser.service.INewUserProvider;
import com.meituan.grocery.newuser.service.NewUserProvider;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon.MapChannelJsHandler;
import com.sankuai.ehwebview.router.EHPageRouterHandler;
import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;

/**
 * The one place where the app registers its parts at start: the services and shadows that the
 * ServiceLoader hands out by key.
 */
public class InitManager {

    public static void init(Application application) {
        AppContext.context = application;
        ServiceLoader.register(IActivityShadowFactory.class, "grocery_main_activity", MainActivityShadowConfig.class);
        ServiceLoader.register(IFragmentShadowFactory.class, "grocery-home-fragment", HomeFragmentShadowConfig.class);
        ServiceLoader.register(INewUserProvider.class, "new_user_provider", NewUserProvider.class);
        ServiceLoader.register(HomePageABService.class, "home_page_ab_service", HomePageABServiceImpl.class);
        ServiceLoader.register(PageRouteHandler.class, "eh_page_router", EHPageRouterHandler.class);
        // Meituan Pay: the app's provider (sign-in, device, pay code images)
        MTPayConfig.config(application);
        new TitansInit().init(application);
        new MapChannelJsHandler().registerBridge();
        InitTracker.getInstance().track("init_manager");
    }
}
