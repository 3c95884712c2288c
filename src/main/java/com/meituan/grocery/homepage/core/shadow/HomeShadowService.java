package com.meituan.grocery.homepage.core.shadow;

import android.text.TextUtils;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowState;
import com.meituan.grocery.homepage.core.tab.TabItem;
import com.meituan.grocery.homepage.core.tab.model.ApiResponse;
import com.meituan.grocery.homepage.core.tab.model.TabData;
import com.meituan.grocery.homepage.core.tab.net.HomePageRetrofitService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.youxuan.R;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Once the main activity is up, asks the tab API for the bottom bar's tabs, puts them in the bar and
 * selects the tab that the route asked for, or the first. Without an answer the bar holds the home
 * tab alone.
 */
public class HomeShadowService extends ActivityShadow {

    private boolean requested;

    @Override
    public void onResume() {
        if (requested) {
            return;
        }
        requested = true;
        HomePageRetrofitService service = new Retrofit.Builder()
                .baseUrl("https://mtgrocery.meituan.com/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HomePageRetrofitService.class);
        service.getTab(new HashMap<>(), new HashMap<>()).enqueue(new Callback<ApiResponse<TabData>>() {
            @Override
            public void onResponse(Call<ApiResponse<TabData>> call, Response<ApiResponse<TabData>> response) {
                ApiResponse<TabData> body = response.body();
                if (body != null && body.code == 0 && body.data != null && body.data.tabs != null && !body.data.tabs.isEmpty()) {
                    showTabs(body.data.tabs);
                } else {
                    onFailure(call, new IllegalStateException("tab API answered no tabs"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<TabData>> call, Throwable t) {
                BizLogger.logError("HomeShadowService tab request failed", t);
                TabItem home = new TabItem();
                home.tabType = "homepage";
                home.title = activityData.activity.getString(R.string.tab_homepage);
                showTabs(Collections.singletonList(home));
            }
        });
    }

    private void showTabs(List<TabItem> tabs) {
        MainActivityShadowState state = (MainActivityShadowState) activityData;
        if (state.activity.isFinishing() || state.tabView == null) {
            return;
        }
        state.tabView.removeAllTabs();
        state.tabView.addTabs(tabs);
        int index = TextUtils.isEmpty(state.pendingTab) ? 0 : state.tabView.indexOfTab(state.pendingTab);
        state.pendingTab = null;
        state.tabView.setCurrentItem(Math.max(index, 0));
    }
}
