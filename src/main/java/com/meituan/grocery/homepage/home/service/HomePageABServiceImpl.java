/*
 * Keeps a home page A/B choice (native or MMP home, and whether search uses MMP) in two layers of
 * the same CIP storage channel. refreshHomePageAB fetches the choice from the server and, on a
 * background thread, writes the "cache" keys. clearHomePageAB copies those cache keys into the
 * "cold start" keys. getHomeType and getSearchMiniProgramType read only the cold start keys. So a
 * fetched result is seen by the getters only after clearHomePageAB has run.
 */
package com.meituan.grocery.homepage.home.service;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContext;
import com.meituan.gorcery.service.HomePageABService;
import com.meituan.gorcery.service.HomeTypeEnum;
import com.meituan.gorcery.service.SearchMiniProgramType;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.grocery.homepage.home.api.HomeApiClient;
import com.meituan.grocery.homepage.home.api.bean.HomeABData;
import com.meituan.grocery.homepage.home.api.bean.HomeABResponse;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/**
 * 首页ab服务实现
 */
public class HomePageABServiceImpl implements HomePageABService {

    private static final String logTag = DebugSwitch.isDebug() ? "HomePageABServiceImpl" : HomePageABServiceImpl.class.getSimpleName();

    /**
     * Reads the cold start keys, not the latest fetched ones, so the value stays the same for the
     * whole run even if a refresh finishes in between.
     */
    @Override
    public HomeTypeEnum getHomeType() {
        return getColdStartHomeType(AppContext.context);
    }

    @Override
    public SearchMiniProgramType getSearchMiniProgramType() {
        // A missing key reads as false, so with no copied value the result is YX.
        boolean coldStartUseSearchMMP = getColdStartUseSearchMMP(AppContext.context);
        if (coldStartUseSearchMMP) {
            return SearchMiniProgramType.SEARCH;
        } else {
            return SearchMiniProgramType.YX;
        }
    }

    @Override
    public void clearHomePageAB() {
        // INIT means no fetch has ever been cached; in that case the cold start home type is left
        // as it was, and getHomeType keeps returning the older value or INIT.
        HomeTypeEnum cacheHomeTypeEnum = getCacheHomeType(AppContext.context);
        if (cacheHomeTypeEnum != HomeTypeEnum.INIT) {
            // For example, a cached NATIVE writes true, so the next getHomeType returns NATIVE; a
            // cached MMP writes false.
            saveColdStartHomeType(AppContext.context, cacheHomeTypeEnum == HomeTypeEnum.NATIVE);
        }
        // Unlike the home type, this is copied every time; a missing cache key copies false, so
        // search falls back to YX.
        boolean searchMMP = getCacheUseSearchMMP(AppContext.context);
        saveColdStartUseSearchMMP(AppContext.context, searchMMP);
        if (DebugSwitch.isDebug()) {
            LogUtils.info(logTag, "initColdStartABStrategy cacheHomeTypeEnum=" + cacheHomeTypeEnum + ", cacheUseSearchMMP=" + searchMMP);
        }
    }

    @Override
    public void refreshHomePageAB() {
        // Runs asynchronously; results only reach the cache keys and never the cold start keys, so
        // callers see no change until clearHomePageAB runs.
        HomeApiClient.getInstance(AppContext.context).getHomePageABData().enqueue(new Callback<HomeABResponse>() {
            @Override
            public void onResponse(Call<HomeABResponse> call, Response<HomeABResponse> response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        HomeABResponse homeABResponse = response.body();
                        // Only a body with code 0 and non-null data is stored; any other reply
                        // leaves the earlier cached values in place, and nothing is retried.
                        if (homeABResponse != null && homeABResponse.code == 0 && homeABResponse.data != null) {
                            if (DebugSwitch.isDebug()) {
                                LogUtils.info(logTag, "requestABStrategy SUCCESS " + homeABResponse.data);
                            }
                            cacheABStrategy(homeABResponse.data);
                        }
                    }
                } catch (Exception e) {
                    // Errors thrown while reading the reply are caught here and logged only in
                    // debug builds, so a failed read never reaches the caller.
                    if (DebugSwitch.isDebug()) {
                        LogUtils.error(logTag, "requestABStrategy ERROR1 " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeABResponse> call, Throwable t) {
                if (DebugSwitch.isDebug()) {
                    LogUtils.error(logTag, "requestABStrategy ERROR2 " + t.getMessage());
                }
            }
        });
    }

    /**
     * 缓存首页的ab策略，下次冷启动生效
     */
    private void cacheABStrategy(final HomeABData homeABData) {
        if (homeABData == null) {
            return;
        }
        // The two writes run on their own thread and one after the other, so a clearHomePageAB
        // call made at the same moment may copy one new value and one old value.
        Jarvis.newThread("setABStrategy", new Runnable() {
            @Override
            public void run() {
                boolean isNativeHomePage = homeABData.isNativeHomePage();
                boolean isSearchMMP = homeABData.isSearchMMP();
                if (DebugSwitch.isDebug()) {
                    LogUtils.info(logTag, "requestABStrategy save2Cache isNativeHomePage=" + isNativeHomePage + ", isSearchMMP=" + isSearchMMP);
                }
                saveHomePageNative(AppContext.context, isNativeHomePage);
                saveUseSearchMmp(AppContext.context, isSearchMMP);
            }
        }).start();
    }

    private HomeTypeEnum getCacheHomeType(Context context) {
        HomeTypeEnum result;
        // Checking for the key first separates "never fetched" (INIT) from a stored false (MMP),
        // which a plain getBoolean with a default of false could not do.
        if (getStorage(context).isExist("grocery_home_page_is_native")) {
            boolean isNativeHomePage = getStorage(context).getBoolean("grocery_home_page_is_native", false);
            if (isNativeHomePage) {
                result = HomeTypeEnum.NATIVE;
            } else {
                result = HomeTypeEnum.MMP;
            }
        } else {
            result = HomeTypeEnum.INIT;
        }
        return result;
    }

    private HomeTypeEnum getColdStartHomeType(Context context) {
        HomeTypeEnum result;
        // Same three-way mapping as getCacheHomeType, but on the cold start key.
        if (getStorage(context).isExist("grocery_cold_start_home_page_is_native")) {
            boolean isNativeHomePage = getStorage(context).getBoolean("grocery_cold_start_home_page_is_native", false);
            if (isNativeHomePage) {
                result = HomeTypeEnum.NATIVE;
            } else {
                result = HomeTypeEnum.MMP;
            }
        } else {
            result = HomeTypeEnum.INIT;
        }
        if (DebugSwitch.isDebug()) {
            LogUtils.info(logTag, "getColdStartHomeType coldStartHomeTypeEnum=" + result);
        }
        return result;
    }

    private void saveColdStartHomeType(Context context, boolean isNative) {
        getStorage(context).setBoolean("grocery_cold_start_home_page_is_native", isNative);
    }


    private boolean getColdStartUseSearchMMP(Context context) {
        // Unlike the home type, there is no INIT case here; absent and false give the same result.
        return getStorage(context).getBoolean("grocery_cold_start_use_search_mmp", false);
    }

    private void saveColdStartUseSearchMMP(Context context, boolean isSearch) {
        getStorage(context).setBoolean("grocery_cold_start_use_search_mmp", isSearch);
    }

    private boolean getCacheUseSearchMMP(Context context) {
        return getStorage(context).getBoolean("grocery_use_search_mmp", false);
    }

    private void saveUseSearchMmp(Context context, boolean isSearch) {
        getStorage(context).setBoolean("grocery_use_search_mmp", isSearch);
    }


    private void saveHomePageNative(Context context, boolean isNative) {
        getStorage(context).setBoolean("grocery_home_page_is_native", isNative);
    }

    private CIPStorageCenter getStorage(Context context) {
        // Every accessor opens the same named channel, so all six keys live in one store that the
        // cache and cold start methods share.
        return CIPStorageCenter.instance(context, "groceryHomePageABStorage", 1);
    }


}
