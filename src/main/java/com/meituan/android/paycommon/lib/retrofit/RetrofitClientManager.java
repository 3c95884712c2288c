package com.meituan.android.paycommon.lib.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Makes the pay request services. A call of a service method is sent at once; its listener hears
 * start, then the answer's {@code data} as the method's type (or a {@link PayException} from the
 * answer's {@code error}, or the network's exception), then final, all with the request's id, on
 * the main thread.
 */
public class RetrofitClientManager {

    /** The pay server; the network setting points it at this machine in runs and tests. */
    public static final String BASE_URL = "https://npay.meituan.com/";

    /** Code of an answer that could not be read. */
    public static final int CODE_BAD_ANSWER = -9753;

    private static final RetrofitClientManager INSTANCE = new RetrofitClientManager();

    private final Gson gson = new Gson();
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    return (Converter<ResponseBody, JsonElement>) body -> {
                        try {
                            return JsonParser.parseReader(new InputStreamReader(body.source(), StandardCharsets.UTF_8));
                        } finally {
                            body.close();
                        }
                    };
                }
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static RetrofitClientManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service, final PayRequestListener listener, final int requestId) {
        final T real = retrofit.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Call<Object> call = (Call<Object>) method.invoke(real, args);
                Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                send(call, dataType, listener, requestId);
                return call;
            }
        });
    }

    private void send(Call<Object> call, final Type dataType, final PayRequestListener listener, final int requestId) {
        if (listener != null) {
            listener.onRequestStart(requestId);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object data;
                try {
                    data = read(response, dataType);
                } catch (Exception e) {
                    answer(listener, requestId, null, e);
                    return;
                }
                answer(listener, requestId, data, null);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                answer(listener, requestId, null, t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    /** The answer's data as the type, or the answer's error as a {@link PayException}. */
    Object read(Response<Object> response, Type dataType) throws PayException {
        if (!response.isSuccessful() || !(response.body() instanceof JsonObject)) {
            throw new PayException(CODE_BAD_ANSWER, "HTTP " + response.code(), 2);
        }
        JsonObject answer = (JsonObject) response.body();
        if (answer.has("error") && answer.get("error").isJsonObject()) {
            JsonObject error = answer.getAsJsonObject("error");
            throw new PayException(error.has("code") ? error.get("code").getAsInt() : CODE_BAD_ANSWER,
                    error.has("message") ? error.get("message").getAsString() : "",
                    error.has("level") ? error.get("level").getAsInt() : 2);
        }
        try {
            return gson.fromJson(answer.get("data"), dataType);
        } catch (RuntimeException e) {
            throw new PayException(CODE_BAD_ANSWER, "bad answer", 2);
        }
    }

    private static void answer(PayRequestListener listener, int requestId, Object data, Exception exception) {
        if (listener == null) {
            return;
        }
        if (exception == null) {
            listener.onRequestSucc(requestId, data);
        } else {
            listener.onRequestException(requestId, exception);
        }
        listener.onRequestFinal(requestId);
    }
}
