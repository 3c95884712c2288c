package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.js.jshandler.NullJsHandler;

import java.util.HashMap;

/**
 * The bridges a page can call, by name.
 */
public class JsHandlerFactory {

    public static final HashMap<String, Class<? extends JsHandler>> METHOD_CLASS_MAP = new HashMap<>();

    /**
     * Registers a bridge. The signature is the business's licence for the name, issued with it; the
     * bridge is callable under the name either way.
     */
    public static void registerJsHandler(String method, String signature, Class<? extends JsHandler> handlerClass) {
        synchronized (METHOD_CLASS_MAP) {
            METHOD_CLASS_MAP.put(method, handlerClass);
        }
    }

    /** A new handler for the bridge name; {@link NullJsHandler} when nothing is registered under it. */
    public static BaseJsHandler createJsHandler(String method) {
        Class<? extends JsHandler> handlerClass;
        synchronized (METHOD_CLASS_MAP) {
            handlerClass = METHOD_CLASS_MAP.get(method);
        }
        if (handlerClass != null && BaseJsHandler.class.isAssignableFrom(handlerClass)) {
            try {
                return (BaseJsHandler) handlerClass.newInstance();
            } catch (Exception ignored) {
            }
        }
        return new NullJsHandler();
    }
}
