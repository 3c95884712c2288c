package com.meituan.gorcery.service;

import android.content.Context;

import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

/**
 * The app's entry to the home-page AB service registered in the ServiceLoader under
 * {@value #SERVICE_KEY}; without one the home type stays {@link HomeTypeEnum#INIT}.
 */
public class HomeService {

    public static final String SERVICE_KEY = "home_page_ab_service";

    private static volatile HomeService instance;

    private final HomePageABService abService;

    private HomeService(HomePageABService abService) {
        this.abService = abService;
    }

    public static HomeService getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeService.class) {
                if (instance == null) {
                    List<HomePageABService> services = ServiceLoader.load(HomePageABService.class, SERVICE_KEY);
                    instance = new HomeService(services.isEmpty() ? null : services.get(0));
                }
            }
        }
        return instance;
    }

    public HomeTypeEnum getHomeType() {
        return abService != null ? abService.getHomeType() : HomeTypeEnum.INIT;
    }

    /** At a cold start: the AB groups that the server answered last apply from now on. */
    public void clearHomePageAB() {
        if (abService != null) {
            abService.clearHomePageAB();
        }
    }

    /** Asks the server for the AB groups; they apply from the next cold start. */
    public void refreshHomePageAB() {
        if (abService != null) {
            abService.refreshHomePageAB();
        }
    }
}
