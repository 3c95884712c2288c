package com.meituan.android.pay.retrofit;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * Meituan Pay's requests to the pay server.
 */
public interface PayRequestService {

    /** Submits the user's real name, with the payment's parameters, to the URL the real-name guide names. */
    @POST
    @FormUrlEncoded
    Call<JsonObject> submitRealName(@Url String submitUrl, @FieldMap Map<String, String> params);
}
