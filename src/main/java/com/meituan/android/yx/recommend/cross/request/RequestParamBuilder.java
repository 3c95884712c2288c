package com.meituan.android.yx.recommend.cross.request;

import android.text.TextUtils;

import com.meituan.android.yx.recommend.cross.request.bean.BizParams;
import com.meituan.android.yx.recommend.cross.request.bean.RequestParams;

import java.util.HashMap;

/** The query of a recommendation request: the host's scene and POI, the page, and the cart's goods. */
public final class RequestParamBuilder {

    private RequestParamBuilder() {
    }

    public static HashMap<String, Object> getTag2(String requestType, RequestParams requestParams, BizParams bizParams) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("requestType", requestType);
        query.put("scene", bizParams.scene);
        query.put("outPageCid", bizParams.outPageCid);
        query.put("poiId", bizParams.poiId);
        if (!TextUtils.isEmpty(bizParams.poiIdStr)) {
            query.put("poiIdStr", bizParams.poiIdStr);
        }
        query.put("poiServiceType", bizParams.poiServiceType);
        query.put("poiBusinessStatus", bizParams.poiBusinessStatus);
        if (!TextUtils.isEmpty(requestParams.globalId)) {
            query.put("globalId", requestParams.globalId);
        }
        if (!TextUtils.isEmpty(requestParams.cartSkuIds)) {
            query.put("cartSkuIds", requestParams.cartSkuIds);
        }
        return query;
    }
}
