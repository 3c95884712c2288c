package com.sankuai.youxuan.widget.util;

import android.net.Uri;
import android.text.TextUtils;

/** The app routes that the widget's clicks open. */
public class UrlUtils {
    private static final String TABS = "igrocery://www.grocery.com/tabs/";
    private static final String WEB = "igrocery://www.grocery.com/process/web";

    /** Sign-in lives on the mine tab. */
    public static String buildLoginUrl() {
        return TABS + "mine";
    }

    /** The pickup point is chosen on the home tab. */
    public static String buildSelectPickupUrl() {
        return TABS + "homepage";
    }

    /** A link from the server: an app route as it is, a web page in the web container, none the home tab. */
    public static String buildJumpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return TABS + "homepage";
        }
        return url.startsWith("http") ? web(url) : url;
    }

    public static String buildSkuDetailUrl(String poiId, String skuId) {
        return web(Uri.parse("https://grocery-app.shop.example/h5/sku-detail").buildUpon()
                .appendQueryParameter("poiId", poiId).appendQueryParameter("skuId", skuId).build().toString());
    }

    private static String web(String url) {
        return Uri.parse(WEB).buildUpon().appendQueryParameter("url", url).build().toString();
    }
}
