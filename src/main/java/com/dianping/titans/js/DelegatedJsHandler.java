package com.dianping.titans.js;

import android.content.Intent;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.GsonProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A bridge whose work is done by the app's {@link BridgeManager.JSBPerformer}: it hands over its
 * arguments as {@code A} and the performer answers with a {@code R} or an error.
 *
 * @param <A> the arguments' model
 * @param <R> the result's model
 */
public abstract class DelegatedJsHandler<A, R> extends BaseJsHandler {

    /** The call's arguments as {@code A}. */
    @SuppressWarnings("unchecked")
    public A args() {
        Type type = argsType(getClass());
        if (type == null || type == JSONObject.class || type == Object.class) {
            return (A) jsBean().argsJson;
        }
        return GsonProvider.getGson().fromJson(jsBean().argsJson.toString(), type);
    }

    private static Type argsType(Class<?> cls) {
        while (cls != null && cls.getSuperclass() != DelegatedJsHandler.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void successCallback(R result) {
        if (result == null) {
            jsCallback();
        } else if (result instanceof JSONObject) {
            jsCallback((JSONObject) result);
        } else {
            try {
                jsCallback(new JSONObject(GsonProvider.getGson().toJson(result)));
            } catch (JSONException e) {
                jsCallbackErrorMsg(e.getMessage());
            }
        }
    }

    public void failCallback(int errorCode, String errMsg) {
        jsCallbackError(errorCode, errMsg);
    }

    /** Hears the result of a screen that the performer started for the call. */
    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    private int resultRequestCode;
    private ResultCallback resultCallback;

    /** Starts a screen for the call from the container's activity; the callback hears its result. */
    public void startActivityForResult(Intent intent, int requestCode, ResultCallback callback) {
        resultRequestCode = requestCode;
        resultCallback = callback;
        jsHost().getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = resultCallback;
        if (callback != null && requestCode == resultRequestCode) {
            resultCallback = null;
            callback.onResult(resultCode, data);
        }
    }
}
