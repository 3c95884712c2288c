package com.meituan.grocery.homepage.home.shadow;

import android.widget.TextView;

import com.meituan.gorcery.service.HomeService;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.model.PoiInfoWrapper;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.HomeApiClient;
import com.meituan.grocery.homepage.home.api.bean.AddressBaseResponse;
import com.meituan.grocery.homepage.home.api.bean.DataSourceEnum;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * The top of the home page: shows the pick-up point from {@code /homepage/location}, loads the page's
 * display data for the other shadows (the fallback of {@link HomeDisplayData#fixData} when the request
 * fails) and asks for the home AB groups.
 */
public class HomeTopShadowFragment extends FragmentShadow<HomeShadowBase> {

    public TextView poiNameView;

    @Override
    public void onFirstUserVisible() {
        poiNameView = (TextView) HomeShadowBase.inflateSection(this, R.id.home_top_container, R.layout.home_top_layout);
        HomeApiClient client = HomeApiClient.getInstance(fragment.getContext());
        client.getLocation(new HashMap<>()).enqueue(new Callback<AddressBaseResponse<PoiInfoWrapper>>() {
            @Override
            public void onResponse(Call<AddressBaseResponse<PoiInfoWrapper>> call, Response<AddressBaseResponse<PoiInfoWrapper>> response) {
                AddressBaseResponse<PoiInfoWrapper> body = response.body();
                if (body != null && body.isSuccess() && body.data.targetPoiInfo != null) {
                    poiNameView.setText(body.data.targetPoiInfo.poiName);
                    bizData.setPoiInfo(body.data.targetPoiInfo);
                    CitySingleton.getInstance().setPoiInfo(body.data.targetPoiInfo);
                } else {
                    BizLogger.log("HomeTopShadowFragment no location: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AddressBaseResponse<PoiInfoWrapper>> call, Throwable t) {
                BizLogger.logError("HomeTopShadowFragment location request failed", t);
            }
        });
        client.getDisplayData(new HashMap<>()).enqueue(new Callback<HomeDisplayData>() {
            @Override
            public void onResponse(Call<HomeDisplayData> call, Response<HomeDisplayData> response) {
                HomeDisplayData data = response.isSuccessful() ? response.body() : null;
                if (data == null) {
                    onFailure(call, new IllegalStateException("display answered " + response.code()));
                    return;
                }
                data.setModulesSource(DataSourceEnum.NETWORK);
                bizData.setDisplayData(HomeDisplayData.fixData(data), false);
            }

            @Override
            public void onFailure(Call<HomeDisplayData> call, Throwable t) {
                BizLogger.logError("HomeTopShadowFragment display request failed", t);
                bizData.setDisplayData(HomeDisplayData.fixData(null), true);
            }
        });
        HomeService.getInstance(fragment.getContext()).refreshHomePageAB();
    }
}
