package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * A bridge the performer knows by an id ({@link #getPerformerId()}) rather than by a method of its own.
 */
public abstract class CommonJSBPerformerJsHandler extends DelegatedJsHandler<JSONObject, JSONObject> {

    public abstract int getPerformerId();

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null && BridgeManager.getJSBPerformer().isCommonSupported(getPerformerId());
    }

    @Override
    public void exec() {
        BridgeManager.getJSBPerformer().perform(getPerformerId(), args(), this);
    }
}
