package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABTestResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.network.api.MapUnityAPI;
import com.meituan.sankuai.map.unity.lib.network.api.TaxiOnlineAPI;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图频道业务服务（城市、公交卡、地铁颜色、运营位、配置与 AB 分流、门脸图）与打车服务的请求入口
 */
public class ApiHttpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ApiHttpManager instance;

    public final MapUnityAPI apiService;
    public final TaxiOnlineAPI taxiService;

    private ApiHttpManager() {
        apiService = NetworkUtils.create(NetworkUtils.MAP_CHANNEL_HOST).create(MapUnityAPI.class);
        taxiService = NetworkUtils.create(NetworkUtils.TAXI_HOST).create(TaxiOnlineAPI.class);
    }

    public static synchronized ApiHttpManager getInstance() {
        if (instance == null) {
            instance = new ApiHttpManager();
        }
        return instance;
    }

    public String getCommonParam() {
        return NetworkUtils.MAP_KEY;
    }

    /** 在 io 线程请求，主线程回调 */
    public <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void requestBusCard(String entry, String origin, String destination, Subscriber<APIResponse<BusCardModel>> subscriber) {
        subscribe(apiService.getBusCards(entry, origin, destination, NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, getCommonParam()), subscriber);
    }

    public void requestSubwayColors(String data, Subscriber<APIResponse<List<SubwayColorModel>>> subscriber) {
        subscribe(apiService.getSubwayColor(data, NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, getCommonParam()), subscriber);
    }

    /** 点所在城市：location 为 "lng,lat"，多个点以 ';' 分隔 */
    public void requestCityInfo(String location, Subscriber<APIResponse<JsonObject>> subscriber) {
        subscribe(apiService.getCityIds(NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, getCommonParam(), location), subscriber);
    }

    public void requestFrontAndComments(String poiId, Subscriber<APIResponse<FrontAndCommentsResult>> subscriber) {
        subscribe(apiService.getFrontsAndComments(poiId, NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, getCommonParam()), subscriber);
    }

    public void getABStrategy(String uuid, String versionName, String cityId, String location, String functions,
                              Subscriber<APIResponse<ABTestResult>> subscriber) {
        String body = "{\"location\":\"" + location + "\"}";
        subscribe(apiService.postABStrategy(uuid, versionName, NetworkUtils.OS, NetworkUtils.SDK_VERSION, cityId,
                RequestBodyBuilder.build(body.getBytes(), "application/json"), functions, getCommonParam()), subscriber);
    }

    public void getTotalSwitch(Subscriber<APIResponse<OnOffConfig>> subscriber) {
        subscribe(apiService.getOnOff(NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, getCommonParam()), subscriber);
    }

    public void requestTaxiValid(Map<String, String> headers, String cityId, Subscriber<TaxiAPIResponse<TaxiOnlineValidModel>> subscriber) {
        subscribe(taxiService.getTaxiValid(headers, cityId), subscriber);
    }

    public void requestTaxiCost(Map<String, String> headers, double fLat, double fLng, double tLat, double tLng, String fromAddress,
                                String toAddress, String cityId, Subscriber<TaxiAPIResponse<TaxiOnlineCostModel>> subscriber) {
        subscribe(taxiService.getTaxiCost(headers, fLat, fLng, tLat, tLng, fromAddress, toAddress, cityId), subscriber);
    }
}
