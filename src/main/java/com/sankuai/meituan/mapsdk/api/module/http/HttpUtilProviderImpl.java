/*
 * Implements HttpUtilProvider with empty methods: get, post and cancel accept their arguments and
 * return without sending anything or calling the HttpResponse callback.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;

import java.util.Map;

public class HttpUtilProviderImpl implements HttpUtilProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void get(Uri downloadUrl, Map<String, Object> header, Map<String, Object> param, HttpResponse response) {
    }

    @Override
    public void post(Uri downloadUrl, Map<String, Object> header, Map<String, Object> param, HttpResponse response) {
    }

    /**
     * No request is ever started, so there is nothing for cancel to stop.
     */
    @Override
    public void cancel(HttpResponse response) {
    }
}
