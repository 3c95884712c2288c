package com.meituan.android.neohybrid.capture;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dianping.titans.js.JsBridge;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.android.knb.TitansXWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** neohybrid.useScreenCapture captures the host's view and reports it under the bid. */
@RunWith(RobolectricTestRunner.class)
public class NeoCaptureJsHandlerTest {

    /** A screen that offers its content to capture. */
    public static class CapturingActivity extends Activity implements NeoCapture {
        @Override
        public View captureView(CaptureRegion region) {
            return getWindow().getDecorView();
        }
    }

    private static String call(TitansXWebView webView, String args) {
        ((JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME)).postMessage("neohybrid.useScreenCapture", args, "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void legalCaptureIsReportedAndAnsweredIllegalIsNot() {
        TitansXWebView webView = new TitansXWebView(Robolectric.buildActivity(CapturingActivity.class).setup().get());
        webView.loadUrl("https://pay.example/neo.html");

        assertNull(call(webView, "{\"bid\":\"b_cap\",\"lab\":{\"k\":\"v\"},\"capture_options\":"
                + "{\"capture_width\":0,\"capture_height\":20,\"capture_quality\":80}}"));

        String answer = call(webView, "{\"bid\":\"b_cap\",\"lab\":{\"k\":\"v\"},\"capture_options\":"
                + "{\"capture_width\":20,\"capture_height\":20,\"capture_quality\":80,\"enable_gzip\":true}}");
        assertTrue(answer, answer.contains("\"status\":\"success\""));
        String report = Statistics.records().get(Statistics.records().size() - 1);
        assertTrue(report, report.contains("b_cap") && report.contains("capture_source=neoHybrid.useScreenCapture"));
        assertTrue(report, report.contains("capture_image="));
    }
}
