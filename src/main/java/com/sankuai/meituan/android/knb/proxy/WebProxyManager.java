/*
 * Routes WebView fetches through a configurable proxy address. While mProxyUrl is set, getUrl
 * points each fetch from AbsProxyManager.getProxyResponse at that address and carries the real URL
 * in a proxy query parameter. The single instance comes from SingletonHolder, which is created
 * lazily on the first getInstance call.
 */
package com.sankuai.meituan.android.knb.proxy;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;

public class WebProxyManager extends AbsProxyManager {

    public static final String DEFAULT_URL_FORMATTER = "%s?proxy=%s";

    public static ChangeQuickRedirect changeQuickRedirect;


    public String mProxyUrl;

    private WebProxyManager() {
    }

    public static WebProxyManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f3289e4ca95fe649bde35d843c5ffd76",
                4611686018427387904L) ? (WebProxyManager) PatchProxy
                .accessDispatch(objArr, null, changeQuickRedirect2, true,
                        "f3289e4ca95fe649bde35d843c5ffd76") : SingletonHolder.INSTANCE;
    }

    /**
     * Passing null or an empty string turns the proxy off again, because enableProxy reads this
     * field on every call.
     */
    public void setProxyUrl(String proxyUrl) {
        mProxyUrl = proxyUrl;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so only a non-empty address counts as enabled.
     */
    public boolean enableProxy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02c09cc7cff25226b088ebf933bae024", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02c09cc7cff25226b088ebf933bae024");
        } else if (TextUtils.isEmpty(mProxyUrl)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getUrl(WebResourceRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "114bbf27962ec0756c56fa2f4e09cca5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "114bbf27962ec0756c56fa2f4e09cca5");
        }
        // The whole original URL is percent-encoded so that its own ? and = cannot break the outer
        // query. For example, a request URL a/b?c=d with mProxyUrl P becomes
        // P?proxy=a%2Fb%3Fc%3Dd. This method does not check enableProxy itself.
        return String.format(DEFAULT_URL_FORMATTER, mProxyUrl,
                URLEncoder.encode(request.getUrl().toString()));
    }

    /**
     * A nested holder, so the instance is built only when getInstance first touches this class.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final WebProxyManager INSTANCE = new WebProxyManager();

        public SingletonHolder() {
        }
    }
}
