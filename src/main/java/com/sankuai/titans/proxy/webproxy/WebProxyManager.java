/*
 * A process-wide singleton holds the proxy base URL. A non-empty URL enables proxying, and getUrl
 * builds the proxied address for each intercepted request.
 */
package com.sankuai.titans.proxy.webproxy;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.sankuai.meituan.android.knb.proxy.AbsProxyManager;

import java.net.URLEncoder;

public class WebProxyManager extends AbsProxyManager {

    public String mProxyUrl;
    public static final String DEFAULT_URL_FORMATTER = "%s?proxy=%s";

    private WebProxyManager() {
    }

    static class SingletonHolder {
        /**
         * With the holder idiom, the instance is created lazily and thread-safely on the first
         * getInstance call.
         */
        public static final WebProxyManager INSTANCE = new WebProxyManager();
    }

    public static WebProxyManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setProxyUrl(String proxyUrl) {
        mProxyUrl = proxyUrl;
    }

    // 配置mProxyUrl 开启代理
    public boolean enableProxy() {
        return !TextUtils.isEmpty(mProxyUrl);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getUrl(WebResourceRequest request) {
        return String.format(DEFAULT_URL_FORMATTER, mProxyUrl,
                URLEncoder.encode(request.getUrl().toString()));
    }

}
