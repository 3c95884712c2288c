/*
 * Returns UTM tracking values to a KNB-style bridge call. Inside the host app, it builds a result
 * from static AppConfig fields and the current campaign holder, then returns it through the
 * callback. Otherwise it fails.
 */
package com.sankuai.youxuan.mmp.lib.api.utm;

import com.meituan.android.paladin.b;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.lib.api.utm.AbsUtmModule;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.config.AppConfig;
import com.sankuai.youxuan.singleton.UtmCampaignHolder;
import com.sankuai.youxuan.util.UtmUtils;

public final class MTUtmModule extends AbsUtmModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-3839323603813793171L);
    }

    public static class GetUTMFromKNB extends AbsGetUTMFromKNB {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void a(String type, Object base, IApiCallback callback) {
            Empty knbParam = (Empty) base;

            // Outside the inner app, onFail gets a null argument and no result is built.
            if (!this.isInnerApp()) {
                callback.onFail(null);
                return;
            }

            GetUTMFromKNBResult result = new GetUTMFromKNBResult();
            result.utm_source = AppConfig.utmSource;
            // The medium is a fixed literal, not read from AppConfig.
            result.utm_medium = "android";
            result.utm_term = AppConfig.utmTerm;
            result.utm_content = AppConfig.utmContent;
            // The campaign comes from the singleton's campaignData at call time, so it reflects
            // the latest stored campaign.
            result.utm_campaign = UtmUtils.toCampaign(UtmCampaignHolder.getInstance().campaignData);
            a(result, callback);

        }


    }
}
