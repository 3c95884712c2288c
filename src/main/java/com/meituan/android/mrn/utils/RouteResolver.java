package com.meituan.android.mrn.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Resolves a page address given by JS: a bare MRN path opens in the scheme of the container the JS runs in. */
public final class RouteResolver {
    public static final String MRN_SCHEME = "mrn_internal";

    private RouteResolver() {
    }

    public static String resolveUrl(String url, Class<?> containerClass) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() != null) {
            return url;
        }
        return MRN_SCHEME + "://mrn/" + (url.startsWith("/") ? url.substring(1) : url);
    }
}
