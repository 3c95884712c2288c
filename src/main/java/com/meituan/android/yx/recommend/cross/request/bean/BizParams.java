/*
 * Holds business parameters for cross requests: scene and page id come from the account listener
 * at construction, and pickup-point fields are filled later by applyPoiInfo.
 */
package com.meituan.android.yx.recommend.cross.request.bean;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.yx.recommend.interfaces.cross.AccountListener;
import com.meituan.grocery.common.biz.model.PoiInfo;

/**
 * 功能描述:业务参数模型，与网络层含义不同
 */
public class BizParams {
    public static final String LOG_TAG = "BizParams";
    //原app的场景串
    public String scene;
    //外map的cid
    public String outPageCid;
    //poiId
    public long poiId;
    //poiIdStr
    public String poiIdStr;
    //poiServiceType
    public int poiServiceType;
    //poiBusinessStatus
    public int poiBusinessStatus;

    /**
     * A null listener leaves scene and outPageCid null.
     */
    public BizParams(AccountListener accountListener) {
        if (accountListener != null) {
            scene = accountListener.scene;
            outPageCid = accountListener.outPageCid;
        }
    }


    public final void applyPoiInfo(PoiInfo poiInfo) {
        if (poiInfo == null) {
            // A null PoiInfo is logged with the scene and leaves the earlier point fields
            // unchanged, so before the first successful call poiId stays 0 and poiIdStr stays
            // null.
            NetworkLogger.log("【更新自提点异常】" + scene, 3, new String[]{LOG_TAG});
            return;
        }
        poiId = poiInfo.poiId;
        poiIdStr = poiInfo.poiIdStr;
        poiServiceType = poiInfo.poiServiceType;
        poiBusinessStatus = poiInfo.poiBusinessStatus;
    }
}
