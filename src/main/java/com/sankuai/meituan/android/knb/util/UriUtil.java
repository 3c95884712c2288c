package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * URI helpers of the container.
 */
public class UriUtil {

    /** Puts each query parameter of the URI into the bundle as a string. */
    public static void fillQueryParameterInBundle(Uri uri, Bundle bundle) {
        if (uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }
}
