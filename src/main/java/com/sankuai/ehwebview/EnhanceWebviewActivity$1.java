/*
 * Handles the result of a network call made for EnhanceWebviewActivity. On a 302 with a non-empty
 * Location header, it reports the redirect and elapsed time, then saves the current URL as the
 * last URL. It then replaces the url argument with the target, records the redirect time, starts
 * initialization and applies config from the response headers. Any other response, or a failed
 * call, still starts initialization once with the unchanged arguments.
 */
package com.sankuai.ehwebview;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.ehcore.tools.EHLogger;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.Map;

public final class EnhanceWebviewActivity$1 implements Callback<ResponseBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EnhanceWebviewActivity this$0;
    /**
     * Start time in milliseconds; subtracting it from System.currentTimeMillis() gives the
     * durations reported and stored below.
     */
    public final long val$startTime;
    /**
     * Passed unchanged to startInit on every path.
     */
    public final Bundle bundle;

    public EnhanceWebviewActivity$1(EnhanceWebviewActivity enhanceWebviewActivity, long j, Bundle bundle) {
        this.this$0 = enhanceWebviewActivity;
        this.val$startTime = j;
        this.bundle = bundle;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only HTTP 302 counts as a redirect here. A null response, or any other code such as 301
        // or 307, falls through to the plain start below.
        if (response != null && response.code() == 302) {
            Map headerMap = EnhanceWebviewActivity.headersToMap(this.this$0, response.headers());
            String str = (String) headerMap.get("Location");
            if (!TextUtils.isEmpty(str)) {
                // The event splits the current URL into its part without the query and its query.
                // For example, with a start time of 1000 and a reply at 1350, the reported
                // duration is 350.
                EHLogger.report("redirect.success", new EHLogger.EventBuilder().put("url", UrlUtils.getUrlWithoutQuery(EnhanceWebviewActivity.urlOf(this.this$0))).put("query", UrlUtils.getQuery(EnhanceWebviewActivity.urlOf(this.this$0))).put("location", str).params, Long.valueOf(System.currentTimeMillis() - this.val$startTime));
                // The current URL is saved as the last URL before the next line overwrites url in
                // the args with the Location value.
                EnhanceWebviewActivity.setLastUrl(this.this$0, EnhanceWebviewActivity.urlOf(this.this$0));
                EnhanceWebviewActivity.getArgs(this.this$0).putString("url", str);
                EnhanceWebviewActivity.getArgs(this.this$0).putLong("redirectTime", System.currentTimeMillis() - this.val$startTime);
                // startInit runs before applyEhConfig, so the header-derived config is applied
                // after initialization has begun.
                EnhanceWebviewActivity.startInit(this.this$0, this.bundle);
                EnhanceWebviewActivity.applyEhConfig(this.this$0, headerMap);
                return;
            }
        }
        // Reached for null responses, for codes other than 302, and for a 302 with an empty or
        // missing Location.
        EnhanceWebviewActivity.startInit(this.this$0, this.bundle);
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // The failure event carries the throwable's message in place of a redirect location.
        EHLogger.report("redirect.fail", new EHLogger.EventBuilder().put("url", UrlUtils.getUrlWithoutQuery(EnhanceWebviewActivity.urlOf(this.this$0))).put("query", UrlUtils.getQuery(EnhanceWebviewActivity.urlOf(this.this$0))).put("error", th.getMessage()).params, Long.valueOf(System.currentTimeMillis() - this.val$startTime));
        // Initialization still proceeds after a failed call, so the page opens with its original
        // URL.
        EnhanceWebviewActivity.startInit(this.this$0, this.bundle);
    }
}
