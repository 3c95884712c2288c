/*
 * Contract for sending network requests: each method takes a URL, header and parameter maps, and a
 * converter from the raw JSON element to a typed Response for the callback; sendWithBody also
 * sends a body and requires a callback.
 */
package com.meituan.grocery.homepage.shoppingcart.business.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.ResponseConverter;

import java.util.Map;

public interface IRequestDelegate {

    <T> void send(String url, Map<String, String> headers, Map<String, Object> params, @NonNull ResponseConverter<JsonElement, Response<T>> converter, @Nullable NetCallback<T> callback);

    <T> void sendWithBody(String url, Map<String, String> headers, Map<String, Object> params, Object body, @NonNull ResponseConverter<JsonElement, Response<T>> converter, @NonNull NetCallback<T> callback);
}
