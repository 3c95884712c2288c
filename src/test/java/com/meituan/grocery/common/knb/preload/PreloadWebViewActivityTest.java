package com.meituan.grocery.common.knb.preload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.TitansXWebViewTest;
import com.sankuai.youxuan.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * The preload screen opens the page its route names (igrocery://www.grocery.com/process/web?url=...),
 * and its web view is answered with the resources the page's entry file lists, fetched ahead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloadWebViewActivityTest {

    @Test
    public void opensTheUrlOfItsRoute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/process/web?url="
                + Uri.encode("http://127.0.0.1:1/page/index.html")));
        PreloadWebViewActivity activity = Robolectric.buildActivity(PreloadWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.titansFragment.getView());
        assertEquals("http://127.0.0.1:1/page/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void answersTheWebViewWithAResourceFetchedAhead() throws Exception {
        ApiServer server = new ApiServer(null).start();
        try {
            String page = server.server.url("/page/").toString();
            server.answers.put("/page/entry.json", "{\"js\":[\"" + page + "app.js\"]}");
            server.answers.put("/page/app.js", "{\"app\":1}");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/process/web?url="
                    + Uri.encode(page + "index.html")));
            PreloadWebViewActivity activity = Robolectric.buildActivity(PreloadWebViewActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = findWebView(activity.titansFragment.getView());
            for (int i = 0; i < 3; i++) {
                server.server.takeRequest(5, TimeUnit.SECONDS);
            }

            WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                    TitansXWebViewTest.request(page + "app.js", false));

            assertEquals("{\"app\":1}", new BufferedReader(new InputStreamReader(response.getData())).readLine());
            assertEquals(3, server.server.getRequestCount());
        } finally {
            server.stop();
        }
    }

    static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
