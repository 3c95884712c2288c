package com.meituan.grocery.homepage.shoppingcart.business.base.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.ResponseConverter;
import com.sankuai.meituan.model.GsonProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One cart request (GET or POST, path, headers, query parameters, body), sent through the request
 * delegate the app sets at start; the answer is decoded into {@code Response<T>}, T being the type
 * argument of the callback.
 */
public class NetRequestBuilder {

    /** Sends the requests: the Retrofit implementation, set at start. */
    public static IRequestDelegate delegate;

    public final boolean post;
    public final String url;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, Object> params = new HashMap<>();
    public Object body;

    private NetRequestBuilder(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static NetRequestBuilder get(String url) {
        return new NetRequestBuilder(false, url);
    }

    public static NetRequestBuilder post(String url) {
        return new NetRequestBuilder(true, url);
    }

    /** Adds a query parameter; a null value is left out. */
    public NetRequestBuilder param(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public NetRequestBuilder params(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                param(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public NetRequestBuilder addHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public <T> void execute(NetCallback<T> callback) {
        ResponseConverter<JsonElement, Response<T>> converter = converter(dataType(callback));
        if (post) {
            delegate.sendWithBody(url, headers, params, body, converter, callback);
        } else {
            delegate.send(url, headers, params, converter, callback);
        }
    }

    private static Type dataType(NetCallback<?> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == NetCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return JsonElement.class;
    }

    private static <T> ResponseConverter<JsonElement, Response<T>> converter(Type dataType) {
        Type responseType = TypeToken.getParameterized(Response.class, dataType).getType();
        return json -> {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            // a "data":null answer (an error's) decodes as one without data
            if (json.isJsonObject() && json.getAsJsonObject().get("data") instanceof JsonNull) {
                json.getAsJsonObject().remove("data");
            }
            return GsonProvider.getInstance().get().<Response<T>>fromJson(json, responseType);
        };
    }
}
