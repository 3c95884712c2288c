package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 同时请求逆地理和落点逆地理，两个结果依次交给同一个订阅者（ReGeoMergeHttpSubscriber 合并）
 */
public class ReGeoManager {
    private static final ReGeoManager INSTANCE = new ReGeoManager();

    public static ReGeoManager getInstance() {
        return INSTANCE;
    }

    public void reverseGeocodeMerged(double latitude, double longitude, int radius, Subscriber subscriber) {
        HttpManager manager = HttpManager.getInstance(LocationUtils.isOverseas(latitude, longitude));
        String location = longitude + "," + latitude;
        Observable address = radius < 0 ? manager.apiService.reGeo(manager.getUrl(), manager.getKey(), location, null, "GENERAL")
                : manager.apiService.reGeo(manager.getUrl(), manager.getKey(), location, radius, null, "GENERAL");
        Observable landMark = radius < 0 ? manager.apiService.landerMarkerReGeo(manager.getUrl(), manager.getKey(), location, null, "GUESS")
                : manager.apiService.landerMarkerReGeo(manager.getUrl(), manager.getKey(), location, radius, null, "GUESS");
        Observable.merge(address, landMark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
