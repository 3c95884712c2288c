package com.meituan.android.neohybrid.nsf;

import org.json.JSONObject;

/**
 * NeoHybrid's state flow between a page and its web part.
 */
public class NeoStateFlow {

    /** Told of the web part's events and errors; true when the callback handled it. */
    public interface Callback {
        boolean onJsEvent(String event, JSONObject data);

        boolean onJsError(int errCode, String errMsg);
    }
}
