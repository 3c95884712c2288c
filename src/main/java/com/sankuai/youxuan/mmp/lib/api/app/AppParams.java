package com.sankuai.youxuan.mmp.lib.api.app;

import androidx.annotation.Keep;

/** The param of the start-home API (the page sends none that it reads). */
@Keep
public class AppParams {
}
