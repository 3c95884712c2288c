package com.meituan.android.cashier.retrofit;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.model.bean.PayResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The cashier's requests to the pay server.
 */
public interface CashierRequestService {

    /** Which cashier takes the order. */
    @POST("cashier/router")
    Call<CashierRouterInfo> routeCashier(@Query("tradeno") String tradeNo, @Query("pay_token") String payToken);

    /** The Meituan Pay payment of the order, on the path the router named. */
    @POST
    @FormUrlEncoded
    Call<MTPaymentURL> goHelloPay(@Url String path, @FieldMap Map<String, String> params, @Query("nb_fingerprint") String fingerprint);

    /** The payment of the order with a third-party pay type. */
    @POST("cashier/directpay")
    @FormUrlEncoded
    Call<PayResult> startDirectPay(@FieldMap Map<String, String> params, @Query("nb_fingerprint") String fingerprint,
                                   @Query("pay_ticket") String payTicket, @Query("ext_param") String extParam,
                                   @Query("biz_extra") String bizExtra, @Query("cashier_type") String cashierType,
                                   @Query("notify_url") String notifyUrl, @Query("ext_dim_stat") String extDimStat);

    /** Whether the order is paid: {@code status} "success" when it is. */
    @POST("cashier/queryorder")
    Call<JsonObject> queryOrder(@Query("tradeno") String tradeNo, @Query("pay_token") String payToken, @Query("scene") String scene);
}
