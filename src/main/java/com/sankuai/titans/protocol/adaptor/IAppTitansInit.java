package com.sankuai.titans.protocol.adaptor;

import android.content.Context;

/**
 * The app's set-up of the web container, run at start.
 */
public interface IAppTitansInit {

    void init(Context context);
}
