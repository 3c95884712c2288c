package com.meituan.msc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.horn.Horn;
import com.meituan.msc.modules.page.render.config.MSCRenderPageConfig;
import com.meituan.msc.modules.page.render.webview.WebViewCacheManager;
import com.meituan.msc.modules.page.render.webview.WebViewCacheManagerClosure2;
import com.meituan.msc.modules.page.render.webview.WebViewWarmer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MSCRenderConfigTest {

    @After
    public void tearDown() {
        Horn.setLocalConfig("msc_render_reports", null);
        Horn.setLocalConfig("msc_render_page_android", null);
    }

    @Test
    public void thePageConfigFollowsHornFallsBackToItsDefaultsAndReportsItsVersionWhenAsked() {
        // the reports config is read once, at its creation
        Horn.setLocalConfig("msc_render_reports", "{\"shouldReportPageConfig\":true}");
        assertTrue(MSCRenderPageConfig.isInRListPreRenderWhiteList(0, "your_store_app_id", "/pages/store/index"));
        Horn.setLocalConfig("msc_render_page_android", "{\"pageConfigVersion\":\"13.0\",\"rListPreRenderWhiteList\":[\"msc?appid=a&path=/p%3Fx%3D1\"]}");
        assertTrue(MSCRenderPageConfig.isInRListPreRenderWhiteList(0, "a", "/p?x=1"));
        assertFalse(MSCRenderPageConfig.isInRListPreRenderWhiteList(0, "your_store_app_id", "/pages/store/index"));
        Map<String, Object> report = null;
        for (Map<String, Object> queued : MSCRenderPageConfig.getInstance().reportQueue) {
            report = queued;
        }
        assertEquals("13.0", report.get("configValue"));
        Horn.setLocalConfig("msc_render_page_android", "[not a config]");
        assertTrue(MSCRenderPageConfig.isInRListPreRenderWhiteList(0, "your_store_app_id", "/pages/store/index"));
    }

    @Test
    public void theUserAgentWarmUpMarksItLoadedAndKeepsItsLoadTime() throws Exception {
        new WebViewCacheManagerClosure2(null).run();
        assertTrue(WebViewCacheManager.userAgentLoaded);
        for (int i = 0; i < 50 && WebViewWarmer.getInstance().userAgentLoadMillis < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(WebViewWarmer.getInstance().userAgentLoadMillis >= 0);
    }
}
