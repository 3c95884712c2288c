package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContext;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/** Signs each cart request with the user's token and the device's uuid. */
public class AuthInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserCenter.getInstance(AppContext.context).getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        builder.header("uuid", RetrofitRequestImpl.getUuid());
        return chain.proceed(builder.build());
    }
}
