package com.meituan.android.neohybrid.base.jshandler;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the NeoHybrid bridges: the call's arguments are read into the bridge's bean type, and
 * {@link #onExecute} gets the bean, or null when the arguments don't read.
 */
public abstract class NeoBaseJsHandler<T> extends BaseJsHandler {

    public static final int ERROR_CODE_PARSE = 10001;

    public abstract void onExecute(T bean);

    /** The bridge's name as pages call it. */
    public abstract String getName();

    @Override
    public void exec() {
        T bean = null;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            bean = new Gson().fromJson(jsBean().argsJson.toString(), type);
        } catch (JsonParseException | ClassCastException e) {
            bean = null;
        }
        onExecute(bean);
    }

    /** The container that the call came from. */
    public JsHost getNeoCompat() {
        return jsHost();
    }

    public void formatJsCallbackSucc() {
        jsCallback();
    }

    public void formatJsCallbackParseError() {
        jsCallbackError(ERROR_CODE_PARSE, "parse error");
    }
}
