package com.sankuai.ehwebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.common.horn.Horn;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The EH screen opens the page of its route (imeituan://www.meituan.com/ehwebview?url=...), first
 * following the page's redirect when its Horn rule asks for one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnhanceWebviewActivityTest {

    private ApiServer api;

    @After
    public void tearDown() throws Exception {
        Horn.setLocalConfig(HornConfig.KEY, null);
        if (api != null) {
            api.stop();
        }
    }

    @Test
    public void opensTheUrlOfItsIntent() {
        EnhanceWebviewActivity activity = open("https://shop.example/eh/index.html");
        assertEquals("https://shop.example/eh/index.html", loadedUrl(activity));
    }

    @Test
    public void followsTheRedirectOfItsPageRule() throws Exception {
        Horn.setLocalConfig(HornConfig.KEY, "{\"pages\":[{\"url\":\"https://shop.example/eh/\",\"redirect\":{\"timeout\":\"3000\"}}]}");
        api = new ApiServer(null) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(302).setHeader("Location", "/eh/landing.html");
            }
        }.start();
        EnhanceWebviewActivity activity = open("https://shop.example/eh/start.html");
        for (int i = 0; i < 100 && activity.webCompat == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/eh/start.html", api.server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("https://shop.example/eh/landing.html", loadedUrl(activity));
        assertEquals("https://shop.example/eh/start.html", activity.redirectFrom);
    }

    private static EnhanceWebviewActivity open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/ehwebview?url=" + Uri.encode(url)));
        EnhanceWebviewActivity activity = Robolectric.buildActivity(EnhanceWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String loadedUrl(EnhanceWebviewActivity activity) {
        return shadowOf(activity.webCompat.getWebView()).getLastLoadedUrl();
    }
}
