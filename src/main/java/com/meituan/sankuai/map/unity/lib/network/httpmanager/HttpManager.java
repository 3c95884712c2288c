package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.network.api.FacadeAPI;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.response.BaseResponse2;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图频道检索服务（路线规划、公交实时信息、问题反馈）的请求入口；境内与境外各一个实例，区别在服务路径
 */
public class HttpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 境内服务路径 */
    public static final String PATH_DOMESTIC = "v1";
    /** 境外服务路径（{path} 是一段路径，其中的 "/" 会被编码） */
    public static final String PATH_OVERSEAS = "overseas";

    private static HttpManager domestic;
    private static HttpManager overseas;

    public final FacadeAPI apiService;
    private final String path;

    private HttpManager(boolean isOverseas) {
        path = isOverseas ? PATH_OVERSEAS : PATH_DOMESTIC;
        apiService = NetworkUtils.create(NetworkUtils.MAP_CHANNEL_HOST).create(FacadeAPI.class);
    }

    public static synchronized HttpManager getInstance(boolean isOverseas) {
        if (isOverseas) {
            if (overseas == null) {
                overseas = new HttpManager(true);
            }
            return overseas;
        }
        if (domestic == null) {
            domestic = new HttpManager(false);
        }
        return domestic;
    }

    public static HttpManager get(boolean isOverseas) {
        return getInstance(isOverseas);
    }

    /** 服务路径（路线规划等接口的 {path}） */
    public String getUrl() {
        return path;
    }

    public String getKey() {
        return NetworkUtils.MAP_KEY;
    }

    /** 在 io 线程请求，主线程回调 */
    public <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void requestBusEta(String origin, String destination, String lineList, Subscriber subscriber) {
        subscribe(apiService.getTransitEta(getKey(), origin, destination, lineList, "application/json"), subscriber);
    }

    public void requestEBikeInfo(String origin, String destination, String tabSelectedKey, String fixedValues, Subscriber subscriber) {
        subscribe(apiService.getEBikeTabInfo(getKey(), origin, destination, tabSelectedKey, fixedValues, NetworkUtils.VERSION), subscriber);
    }

    public void requestRidingRoute(String origin, String destination, String originPdcId, String destinationPdcId, String originPoiId,
                                   String destinationPoiId, String originPoiIdType, String destinationPoiIdType, String strategy,
                                   String extensions, String source, String mapType, Subscriber subscriber) {
        subscribe(apiService.getRidingRoute(getUrl(), origin, destination, originPdcId, destinationPdcId, originPoiId, destinationPoiId,
                originPoiIdType, destinationPoiIdType, "RIDING", strategy, extensions, source, mapType, getKey()), subscriber);
    }

    public void requestMtRidingRoute(String origin, String destination, String originPdcId, String destinationPdcId, String originPoiId,
                                     String destinationPoiId, String originPoiIdType, String destinationPoiIdType, String strategy,
                                     String extensions, String source, Subscriber subscriber) {
        subscribe(apiService.getMTRidingRoute(getUrl(), origin, destination, originPdcId, destinationPdcId, originPoiId, destinationPoiId,
                originPoiIdType, destinationPoiIdType, "EBIKE", source, strategy, extensions, null, getKey()), subscriber);
    }

    public void requestMtBikeRoute(String origin, String destination, String originPdcId, String destinationPdcId, String originPoiId,
                                   String destinationPoiId, String originPoiIdType, String destinationPoiIdType, String strategy,
                                   String extensions, String source, String mapType, Subscriber subscriber) {
        subscribe(apiService.getMtBikeRoute(getUrl(), origin, destination, originPdcId, destinationPdcId, originPoiId, destinationPoiId,
                originPoiIdType, destinationPoiIdType, "MTBIKE", strategy, extensions, source, mapType, getKey()), subscriber);
    }

    /** 问题反馈：每项作为一个表单字段提交 */
    public void submitFeedback(Map<String, Object> fields, Subscriber<BaseResponse2> subscriber) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            parts.put(entry.getKey(), RequestBodyBuilder.build(String.valueOf(entry.getValue()).getBytes(), "text/plain"));
        }
        subscribe(apiService.postFeedback(parts), subscriber);
    }

    /** 逆地理编码：location 为 "lng,lat"，radius 小于 0 时用服务端默认半径 */
    public void reverseGeocode(String location, int radius, String extensions, String scenario, Subscriber subscriber) {
        if (radius < 0) {
            subscribe(apiService.reGeo(getUrl(), getKey(), location, extensions, scenario), subscriber);
        } else {
            subscribe(apiService.reGeo(getUrl(), getKey(), location, radius, extensions, scenario), subscriber);
        }
    }

    /** 关键字检索（分页）：region 为城市，filter 为筛选区域 */
    public void searchPoi(String keyword, String location, String region, String extension, int radius, String providerFlows, String filter,
                          boolean offsetExist, int pageSize, int page, String traceId, Subscriber subscriber) {
        subscribe(apiService.search(getKey(), keyword, location, region, filter, radius, providerFlows, extension, offsetExist, pageSize, page, traceId), subscriber);
    }

    /** 输入提示（分页） */
    public void searchSuggest(String keyword, String location, String region, String extension, int radius, String providerFlows,
                              boolean offsetExist, int pageSize, int page, String traceId, Subscriber subscriber) {
        subscribe(apiService.suggest(getKey(), keyword, location, region, null, radius, providerFlows, offsetExist, pageSize, page, traceId), subscriber);
    }

    /** 出行频道的 tab 配置 */
    public void requestTabs(String cityId, String locationCityId, String tabSelectedKey, String invokeSource, String locationLnglat,
                            String cityLnglat, String groupTest, Subscriber subscriber) {
        subscribe(apiService.getTabs(getKey(), cityId, locationCityId, tabSelectedKey, invokeSource, locationLnglat, cityLnglat, groupTest), subscriber);
    }

    /** 回家、去公司的路况：destsInfo 为各目的地（address_type、location_info） */
    public void requestTraffic(String currentLocation, org.json.JSONArray destsInfo, Subscriber subscriber) {
        subscribe(apiService.getTrafficData(getKey(), currentLocation, destsInfo.toString()), subscriber);
    }

    /** 单车页信息 */
    public void requestTravelInfo(String cityId, String locationCityId, String locationLnglat, String cityLnglat, Subscriber subscriber) {
        subscribe(apiService.getBikeInfo(getKey(), cityId, locationCityId, locationLnglat, cityLnglat, NetworkUtils.VERSION), subscriber);
    }

    /** 参数按 key=value&... 编码（值做 URL 编码） */
    public String encodeParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new java.util.TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                builder.append(entry.getKey()).append('=').append(java.net.URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }
}
