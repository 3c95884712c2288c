/*
 * Web view activity that opens the QR URL and steers two union endpoints to replacement pages.
 * shouldOverrideUrlLoading checks each navigated URL. A URL containing the union auth endpoint is
 * rewritten to the replacement auth page. A URL containing the union pay endpoint is passed whole
 * as the qrCode parameter of the replacement pay page. Both results get analytics query parameters
 * from appendAnalyzeParams before they load. Each of the four endpoints comes from getReplacedHost
 * and falls back to a built-in default when that returns an empty string. Load and SSL errors are
 * only logged.
 */
package com.meituan.android.paycommon.lib.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.config.PayBaseProvider;
import com.meituan.android.paycommon.lib.Downgrade.DowngradeManager;
import com.meituan.android.paycommon.lib.Downgrade.InterconnectionHornConfigBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;
import com.sankuai.meituan.android.knb.listener.OnAppendUAListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

public class UnionPayQrCodeWebViewActivity extends BaseKNBWebViewActivity implements OnAppendUAListener, OnWebClientListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The last URL this activity rewrote and loaded; it stays empty until the first interception
     * and is the URL that SSL error reports name.
     */
    public String currentUrl = "";

    @Override
    public void onWebCompatCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18c70f1adaee5eb1afa7c60864f7acbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18c70f1adaee5eb1afa7c60864f7acbb");
            return;
        }
        super.onWebCompatCreated();
        // Registering this activity routes the user agent, URL interception and error callbacks of
        // mKnbWebCompat to the methods below.
        mKnbWebCompat.setOnAppendUAListener(this);
        mKnbWebCompat.setOnWebViewClientListener(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        String unionAuthDefault = "https://qr.95516.com/qrcGtwWeb-web/api/userAuth";
        String unionApiPayDefault = "https://qr.95516.com/qrcGtwWeb-web/api/pay";

        // Union endpoints to detect; getReplacedHost is called twice per key, once for the
        // emptiness test and once for the value.
        String unionAuthUrl = TextUtils.isEmpty(getReplacedHost("key_replaced_union_auth_host")) ? unionAuthDefault : getReplacedHost("key_replaced_union_auth_host");
        String unionPayUrl = TextUtils.isEmpty(getReplacedHost("key_replaced_union_pay_host")) ? unionApiPayDefault : getReplacedHost("key_replaced_union_pay_host");

        String unionAuthUrlD = "https://quickpass.meituan.com/qrcode/userauth/authcode";
        String unionPayUrlD = "https://quickpass.meituan.com/resource/unionpay/index.html#/pay";

        String authCode = TextUtils.isEmpty(getReplacedHost("key_replace_union_auth_host")) ? unionAuthUrlD : getReplacedHost("key_replace_union_auth_host");
        String unionPay = TextUtils.isEmpty(getReplacedHost("key_replace_union_pay_host")) ? unionPayUrlD : getReplacedHost("key_replace_union_pay_host");
        // The auth check runs first, so a URL containing both endpoints is treated as auth. Only
        // the first match of the auth endpoint is replaced, and the rest of the URL, such as its
        // query, is kept.
        if (url.contains(unionAuthUrl)) {
            currentUrl = appendAnalyzeParams(url.replaceFirst(unionAuthUrl, authCode));
            mKnbWebCompat.loadUrl(currentUrl);
            return true;
        }
        if (url.contains(unionPayUrl)) {
            // The whole original URL is percent-encoded as one value, giving the pay page plus
            // ?qrCode=<encoded url>&qrCodeMode=1 before analytics parameters are added.
            currentUrl = appendAnalyzeParams(unionPay + "?qrCode=" + Uri.encode(url) + "&qrCodeMode=1");
            mKnbWebCompat.loadUrl(currentUrl);
            return true;
        }

        // Returning false leaves every other URL to the web view's normal loading.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of going back through web history.
        finish();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        AnalyseUtils.logEvent("b_8jsovuev", new AnalyseUtils.Builder()
                .put("url", failingUrl)
                .put("info", "互联互通url加载失败")
                .params);
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // Logs currentUrl, the last rewritten URL, to both the analytics event and the report.
        AnalyseUtils.logEvent("b_8jsovuev", new AnalyseUtils.Builder()
                .put("url", currentUrl)
                .put("info", "互联互通url加载失败")
                .params);

        CatAnalyse.report("urlOpenError", "UnionPayQrCodeWebViewActivity_onReceivedSslError" + currentUrl);
    }

    /**
     * Adds each analytics parameter only when the URL lacks it or has it empty, so values already
     * in the URL win; the rest of the URL is kept as parsed.
     */
    public final String appendAnalyzeParams(String url) {
        PayBaseProvider provider = PayBaseConfig.getProvider();
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        long cityId = 0;
        // The city id is parsed from the provider's string. A value that is not a number is logged
        // and leaves cityId at 0, and any id of 0 or less is sent as an empty ci, e.g. "12" gives
        // ci=12 while "x" gives ci=.
        if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
            try {
                cityId = Long.parseLong(provider.getCityId());
            } catch (NumberFormatException e) {
                AnalyseUtils.logException(e, "UnionPayQrCodeWebViewActivity_appendAnalyzeParams", null);
            }
            builder.appendQueryParameter("ci", cityId <= 0 ? "" : String.valueOf(cityId));
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("uuid"))) {
            builder.appendQueryParameter("uuid", provider.getUuid());
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
            builder.appendQueryParameter("version_name", provider.getAppVersionName());
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_term"))) {
            // utm_term carries the numeric app version code as text.
            builder.appendQueryParameter("utm_term", String.valueOf(provider.getAppVersionCode()));
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_campaign"))) {
            builder.appendQueryParameter("utm_campaign", provider.getCampaign());
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_medium"))) {
            builder.appendQueryParameter("utm_medium", provider.getPlatform());
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_content"))) {
            builder.appendQueryParameter("utm_content", provider.getDeviceId());
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_source"))) {
            builder.appendQueryParameter("utm_source", provider.getChannel());
        }
        return builder.toString();
    }

    @Override
    public String onAppendUA() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa024c63ac4c3c63328bb74c66ba9f45", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa024c63ac4c3c63328bb74c66ba9f45");
        }
        // A fixed string handed to the web compat layer for the user agent.
        return "UnionPay/1.0 MeituanPay";
    }

    private String getReplacedHost(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "4d55437cd6ee36141f4f139ac2773315", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "4d55437cd6ee36141f4f139ac2773315");
        }
        String ipAnd = "";
        InterconnectionHornConfigBean configBean = DowngradeManager.getInstance().interconnectionConfig;
        if (null != configBean) {
            switch (key) {
                case "key_replaced_union_auth_host":
                    ipAnd = configBean.getUnionScheme() + configBean.getUnionApiAuth();
                    break;
                case "key_replaced_union_pay_host":
                    ipAnd = configBean.getUnionScheme() + configBean.getUnionApiPay();
                    break;
                case "key_replace_union_auth_host":
                    ipAnd = configBean.getMeituanScheme() + configBean.getMeituanApiAuth();
                    break;
                case "key_replace_union_pay_host":
                    ipAnd = configBean.getMeituanScheme() + configBean.getMeituanApiPay();
                    break;
                default:
                    break;
            }
        }
        return ipAnd;
    }
}
