/*
 * Request body for taking coupons: action type, scene, optional assigned lottery ids and nested
 * risk-control fields, all public with no logic of their own.
 */
package com.meituan.grocery.shoppingcart.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponBodyParams implements Serializable {
    public static final long serialVersionUID = -332631715599035089L;
    /**
     * Value for actionType when coupons are taken automatically; no other action types are defined
     * here.
     */
    public static final int ACTION_TYPE_AUTO = 2;

    /**
     * 领券类型，自动领券为 ACTION_TYPE_AUTO
     */
    public int actionType;
    /**
     * 领券场景
     */
    public String exhibitionPage;
    /**
     * 指定领券
     */
    public List<String> lotteryAssignIds;
    /**
     * 风控参数
     */
    public RiskParams riskParams;

    @Keep
    public static class RiskParams {
        /**
         * Fixed values for the platform and app fields of RiskParams; nothing here fills them in,
         * so callers copy them over.
         */
        public static final String PLATFORM_ANDROID = "4";
        public static final String APP_YOUXUAN = "177";

        public String app;
        public String cityid;
        public String platform;
        public String uuid;
        public String version;
        public String ip;
        public String ua;
        public String fingerprint;
        public String wechatFingerprint;
        public String h5Fingerprint;
    }
}
