/*
 * Implements the cart's request delegate over Retrofit. The constructor builds one ApiService with
 * logging and auth interceptors, a Gson converter and an RxJava call adapter, and adds mock and
 * debug interceptors when the debug switch is on. send enqueues a GET and sendWithBody a POST,
 * each with its own ResponseCallback. That callback converts the JSON body with the caller's
 * converter, treats business code 0 as success and reports other codes or a null conversion as
 * failures. HTTP errors and transport failures go to the dispatcher, and a 401 goes to passport
 * first.
 */
package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import android.app.Activity;
import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.android.aurora.f;
import com.meituan.android.singleton.ac;
import com.meituan.android.singleton.e;
import com.meituan.android.singleton.g;
import com.meituan.grocery.common.biz.retrofit.RetrofitLoggingInterceptor;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.IRequestDelegate;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.ResponseConverter;
import com.meituan.passport.at;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.mock.MockInterceptor;

import java.util.Map;

public class RetrofitRequestImpl implements IRequestDelegate {

    /**
     * Assigned once in the constructor; both send methods issue their calls through it.
     */
    public ApiService apiService;

    public RetrofitRequestImpl() {
        // The logging and auth interceptors are always added. The call factory is whatever ac.a
        // returns for the fixed key.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://shop.example")
                .addInterceptor(new RetrofitLoggingInterceptor())
                .addInterceptor(new AuthInterceptor())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callFactory(ac.a("oknv"))
                .addConverterFactory(GsonConverterFactory.create());

        // The mock and debug interceptors join only when the debug switch is on, after the ones
        // above; with it off, requests go without them.
        if (DebugSwitch.isEnabled()) {
            builder.addInterceptor(new MockInterceptor(g.a, MockConfig.create()));
            builder.addInterceptor(new DebugInterceptor());
        }

        // Built once per instance, so each new RetrofitRequestImpl repeats the whole builder
        // setup.
        apiService = builder.build()
                .create(ApiService.class);
    }


    /**
     * Sends a GET. The callback may be null; then success and business-code failures are not
     * reported, since those branches check for null.
     */
    @Override
    public final <T> void send(String url, Map<String, String> headers, Map<String, Object> queries,
                         @NonNull ResponseConverter<JsonElement, Response<T>> converter, @Nullable NetCallback<T> callback) {
        apiService.get(url,headers,queries)
                .enqueue(new ResponseCallback<T>(converter,callback));
    }

    /**
     * Same flow as send but as a POST carrying the body; here the callback is marked non-null.
     */
    @Override
    public final <T> void sendWithBody(String url, Map<String, String> headers, Map<String, Object> queries, Object body,
                                 @NonNull ResponseConverter<JsonElement, Response<T>> converter, @NonNull NetCallback<T> callback) {
        apiService.post(url,headers,queries,body)
                .enqueue(new ResponseCallback<T>(converter,callback));
    }


    /**
     * Bridges Retrofit's callback to the caller's NetCallback: the converter turns the raw JSON
     * into a Response, and the dispatcher holds the callback and a default message.
     */
    static final class ResponseCallback<R> implements Callback<JsonElement> {
        public ResultDispatcher<R> dispatcher;
        public ResponseConverter<JsonElement, Response<R>> converter;

        public ResponseCallback(
                ResponseConverter<JsonElement, Response<R>> converter,
                NetCallback<R> callback) {
            this.converter = converter;
            this.dispatcher = new ResultDispatcher<>(callback);
        }

        @Override
        public final void onResponse(Call<JsonElement> call,
                                     com.sankuai.meituan.retrofit2.Response<JsonElement> response) {
            // isSuccessful means an HTTP 2xx status; only then is the body converted and its
            // business code checked.
            if (response.isSuccessful()) {
                Response<R> convertedResponse = converter.convert(response.body());
                // 业务状态码 0 表示成功
                if (convertedResponse != null && convertedResponse.code == 0) {
                    if (dispatcher.callback != null) {
                        dispatcher.callback.onSuccess(convertedResponse);
                    }
                    return;
                }
                // The code stays -1 when conversion returned null. For example, code 1003 with an
                // empty msg gives onFailure(1003, defaultMessage, RuntimeException("response code
                // 1003")).
                int errorCode = -1;
                String errorMessage = null;
                if (convertedResponse != null) {
                    errorMessage = convertedResponse.msg;
                    errorCode = convertedResponse.code;
                }

                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = dispatcher.defaultMessage;
                }

                if (dispatcher.callback != null) {
                    dispatcher.callback.onFailure(errorCode, errorMessage, new RuntimeException(
                            convertedResponse == null ? "response is null" : "response code " + convertedResponse.code));
                }
            } else {
                // Every non-2xx status takes this branch, with the status code and reason phrase
                // passed on.
                int code = response.code();
                String message = response.message();
                // 401：交给 passport 处理登出
                if (code == 401) {
                    // The logout info carries the request URL and status under this module's
                    // package name. activity stays null unless the application is an instance of
                    // f, and then a_4 is passed.
                    LogoutInfo.NativeUrlData data = new LogoutInfo.NativeUrlData(response.url(), code);
                    LogoutInfo info = new LogoutInfo("com.meituan.grocery.homepage.shoppingcart", data, null);
                    at passport = at.a();
                    Activity activity = null;
                    Application application = e.a;
                    if (application instanceof f) {
                        activity = com.meituan.android.aurora.a.a_4;
                    }
                    passport.a(activity, code, message, info);
                }
                // This also runs after the 401 handoff, so the caller still gets the failure.
                dispatcher.dispatchFailure(code, message, new RuntimeException(response.message()));
            }
        }

        @Override
        public final void onFailure(Call<JsonElement> call, Throwable throwable) {
            // There is no HTTP response here: the code is -1 with a fixed network-error message,
            // plus the throwable, or a placeholder exception if it is null.
            dispatcher.dispatchFailure(-1, "网络异常，请稍后再试", throwable == null ?
                    new RuntimeException("unknown error") : throwable);
        }
    }

    /**
     * A static helper outside the request flow; it reads the UUID from the GetUUID singleton,
     * passing g.a.
     */
    public static String getUuid() {
        return GetUUID.getInstance().getUUID(g.a);
    }
}
