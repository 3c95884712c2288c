package com.meituan.grocery.common.knb.preload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The preload screen opens the page its route names (igrocery://www.grocery.com/process/web?url=...).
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
