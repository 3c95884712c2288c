package com.dianping.titans.js.jshandler;

/**
 * A bridge the page can call by name.
 */
public interface JsHandler {

    void exec();
}
