package com.sankuai.meituan.android.knb.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.sankuai.meituan.android.knb.TitansXWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/**
 * A page that fails to load in the KNB web view is reported to the CAT monitor, its web view error
 * code put past WEBVIEW_ERROR_OFFSET.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiMonitorServiceTest {

    @Test
    public void reportsAPageThatFailedToLoad() {
        TitansXWebView webView = new TitansXWebView(Robolectric.buildActivity(Activity.class).setup().get());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        HttpApiMonitorService.releaseInstance();

        client.onReceivedError(webView, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("https://shop.example/index.html");
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        }, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });

        assertEquals(Collections.singletonList("https://shop.example/index.html -602 8"),
                HttpApiMonitorService.getInstance(webView.getContext()).records);
    }
}
