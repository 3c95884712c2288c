package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;

/**
 * The web container a bridge call comes from: its screen, its page and a way to run JS in it.
 */
public interface JsHost {

    Activity getActivity();

    Context getContext();

    /** The URL of the page now shown. */
    String getUrl();

    /** Runs a script in the page. */
    void loadJs(String js);

    /** Closes the container. */
    void finish();
}
