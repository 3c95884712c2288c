package com.meituan.msc.modules.page.render.config;

import android.net.Uri;

public class RenderConfigUtils {
    /** The key of a page in the render configs' lists: "msc?appid=<appId>&path=<path, query characters encoded>". */
    public static String generateAppAndPage(String appId, String path) {
        return "msc?appid=" + appId + "&path=" + Uri.encode(path, "/");
    }
}
