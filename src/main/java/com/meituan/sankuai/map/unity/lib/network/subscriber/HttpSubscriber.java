/*
 * Rx subscriber that turns each emitted response into a ResponseCallback success or error, and
 * stops when its lifecycle owner is destroyed. onNext accepts an APIResponse only with status 200
 * and a non-null result. onError takes its message from the JSON error body of an HttpException
 * and otherwise from the throwable itself. The callback field is cleared on ON_DESTROY, so events
 * after that are dropped.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import org.json.JSONObject;

import rx.Subscriber;

public class HttpSubscriber<T> extends Subscriber<T> implements LifecycleObserver {

    public ResponseCallback<T> callback;

    public HttpSubscriber(ResponseCallback<T> callback, Lifecycle lifecycle) {
        this.callback = callback;
        try {
            // A failed addObserver is only printed, so the subscriber still works but is never
            // cleaned up on destroy.
            lifecycle.addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String mes = null;
        if (e instanceof HttpException) {
            mes = extractMessage(extractErrorBody((HttpException) e));
        }
        // If the body gave an empty or missing message, the throwable's localized message is used,
        // and an empty string if that is null too.
        mes = (null != mes && !mes.isEmpty()) ? mes : e.getLocalizedMessage();
        mes = (null != mes && !mes.isEmpty()) ? mes : "";

        if (callback != null) {
            // Every stream error is reported with the fixed code -1001, whatever the HTTP status
            // was.
            callback.onError(-1001, mes);
        }
    }

    @Override
    public void onNext(T response) {
        if (callback != null) {
            if (response instanceof APIResponse) {
                APIResponse resp = (APIResponse) response;
                // For example, status 500 reports onError(500, "Response.status:500
                // Response.result = ..."). Responses that are not APIResponse skip this check and
                // go straight to onSuccess.
                if (resp.status != 200 || resp.result == null) {
                    String msgString = "Response.status:" + resp.status + (resp.result == null ? " Reponse.result == null" : " Response.result = " + resp.result);
                    callback.onError(resp.status, msgString);
                    return;
                }
            }

            callback.onSuccess(response);
        }
    }

    /**
     * Any failure, such as a missing response or error body, yields null.
     */
    private String extractErrorBody(HttpException e) {
        String errorBody = null;
        try {
            errorBody = e.response().errorBody().string();
        } catch (Exception ex) {
            // no readable error body
        }
        return errorBody;
    }

    private String extractMessage(String responseBody) {
        if (null == responseBody) {
            return null;
        }
        String message = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            message = jsonObject.optString("msg");
            // optString returns an empty string for a missing key, so an empty "msg" falls back to
            // "error", and if neither key exists the result is empty.
            message = (null == message || message.isEmpty()) ? jsonObject.optString("error") : message;
        } catch (Exception ex) {
            // body is not JSON
        }
        return message;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The callback is cleared before unsubscribing, so nothing is delivered to a destroyed
        // owner.
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
