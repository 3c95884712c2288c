package com.meituan.android.pay.retrofit;

import com.google.gson.JsonObject;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.RetaindisplayBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * Meituan Pay's requests to the pay server.
 */
public interface PayRequestService {

    /** Id of the home's prepay route request. */
    int REQ_PREPAY_ROUTE = 714;

    /** The cashier desk of the payment (the half page's desk), on the path given. */
    @POST
    @FormUrlEncoded
    Call<BankInfo> startHelloPayRequest(@Url String path, @FieldMap Map<String, String> params, @Query("ext_param") String extParam,
                                        @Query("local_fingerprint") String localFingerprint, @Query("nb_source") String nbSource,
                                        @Query("nb_fingerprint") String fingerprint);

    /** The next pay step of the payment chosen: verify, the balance guide, or pay. */
    @POST("qdbpay/prepayroute")
    @FormUrlEncoded
    Call<BankInfo> prepayroute(@FieldMap Map<String, String> params);

    /** Whether the order is paid: {@code result} true when it is. */
    @POST("qdbpay/queryorder")
    Call<JsonObject> queryOrder(@Query("tradeno") String tradeNo, @Query("pay_token") String payToken, @Query("scene") String scene,
                                @Query("outer_business_data") String outerBusinessData, @Query("ext_dim_stat") String extDimStat);

    /** The third-party payments offered when the user leaves Meituan Pay. */
    @POST("cashier/retaindisplay")
    Call<RetaindisplayBean> retaindisplay(@Query("tradeno") String tradeNo, @Query("pay_token") String payToken,
                                          @Query("installed_apps") String installedApps, @Query("is_root") String isRoot,
                                          @Query("app_id") String appId, @Query("downgrade_error_info") String downgradeErrorInfo,
                                          @Query("nb_fingerprint") String fingerprint, @Query("outer_business_data") String outerBusinessData,
                                          @Query("ext_dim_stat") String extDimStat);

    /** Submits the user's real name, with the payment's parameters, to the URL the real-name guide names. */
    @POST
    @FormUrlEncoded
    Call<JsonObject> submitRealName(@Url String submitUrl, @FieldMap Map<String, String> params);
}
