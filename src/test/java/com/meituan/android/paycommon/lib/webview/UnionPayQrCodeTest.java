package com.meituan.android.paycommon.lib.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.meituan.android.common.horn.Horn;
import com.meituan.passport.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The UnionPay QR code: sign-in first, then the web page, whose UnionPay links go to Meituan's pages. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayQrCodeTest {

    private static final String QR = "https://qr.95516.com/00010000/01234";

    @After
    public void tearDown() {
        Horn.setLocalConfig("mt_unionpay_domain_white_list", null);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void signedOutUserSignsInThenTheQrPageOpens() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/pay/unionpayqrcode?url=" + QR))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        MediumUnionPayQrCodeActivity entry = Robolectric.buildActivity(MediumUnionPayQrCodeActivity.class, intent).setup().get();
        assertFalse(entry.isFinishing());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(entry.isFinishing());
        Intent web = shadowOf(entry).getNextStartedActivity();
        assertEquals(UnionPayQrCodeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(QR, web.getStringExtra("url"));
    }

    @Test
    public void unionPayLinksAreRewrittenToMeituansPagesOrHornsHosts() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).startLoginActivity(RuntimeEnvironment.getApplication());
        MediumUnionPayQrCodeActivity entry = Robolectric.buildActivity(MediumUnionPayQrCodeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/pay/unionpayqrcode?url=" + QR))).setup().get();
        UnionPayQrCodeWebViewActivity activity = Robolectric.buildActivity(UnionPayQrCodeWebViewActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.mKnbWebCompat.getWebView();
        assertEquals(QR, shadowOf(webView).getLastLoadedUrl());

        assertTrue(activity.shouldOverrideUrlLoading("https://qr.95516.com/qrcGtwWeb-web/api/userAuth?version=1.0.0&code=9"));
        Uri auth = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("quickpass.meituan.com", auth.getHost());
        assertEquals("/qrcode/userauth/authcode", auth.getPath());
        assertEquals("9", auth.getQueryParameter("code"));
        assertEquals("android", auth.getQueryParameter("utm_medium"));

        assertTrue(activity.shouldOverrideUrlLoading("https://qr.95516.com/qrcGtwWeb-web/api/pay?order=1"));
        String pay = shadowOf(webView).getLastLoadedUrl();
        assertTrue(pay, pay.startsWith("https://quickpass.meituan.com/resource/unionpay/index.html?"));
        assertTrue(pay, pay.endsWith("#/pay?qrCode=https%3A%2F%2Fqr.95516.com%2FqrcGtwWeb-web%2Fapi%2Fpay%3Forder%3D1&qrCodeMode=1"));
        assertFalse(activity.shouldOverrideUrlLoading("https://pay.example/other"));

        Horn.setLocalConfig("mt_unionpay_domain_white_list", "{\"unionScheme\":\"https://\",\"unionApiAuth\":\"qr2.example/auth\","
                + "\"unionApiPay\":\"qr2.example/pay\",\"meituanScheme\":\"https://\",\"meituanApiAuth\":\"quickpass.example/auth\","
                + "\"meituanApiPay\":\"quickpass.example/pay\"}");
        assertTrue(activity.shouldOverrideUrlLoading("https://qr2.example/auth?x=1"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://quickpass.example/auth?x=1"));
    }
}
