package com.meituan.android.barcodecashier.retrofit;

import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

/**
 * The pay code's requests to the pay server.
 */
public interface BarcodeRequestService {

    /** The pay code screen: pay types, their pay code tokens, the query token and intervals. */
    @POST("barcode/paycode/info")
    @FormUrlEncoded
    Call<BarcodePageInfo> getBarcodeInfo(@FieldMap Map<String, String> params);

    /** The state of the order paid with the pay code now shown. */
    @POST("barcode/paycode/queryorder")
    Call<OrderState> queryOrder(@Query("query_token") String queryToken);

    /** Pays the order that needed the pay password, with the verify token. */
    @POST("barcode/paycode/verifypay")
    @FormUrlEncoded
    Call<OrderState> verifyPay(@FieldMap Map<String, String> params);

    /** What opening the pay code with the pay type needs first. */
    @POST("barcode/paycode/preopen")
    @FormUrlEncoded
    Call<PreOpenResult> preOpen(@FieldMap Map<String, String> params);

    /** Opens the pay code with the pay type. */
    @POST("barcode/paycode/open")
    @FormUrlEncoded
    Call<Object> open(@FieldMap Map<String, String> params);
}
