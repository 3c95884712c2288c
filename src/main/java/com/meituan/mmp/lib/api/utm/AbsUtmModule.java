package com.meituan.mmp.lib.api.utm;

import com.meituan.mmp.lib.api.ApiFunction;

/** MMP's UTM module; the host app gives its APIs. */
public abstract class AbsUtmModule {
    /** Answers the app's UTM parameters ("getUTMFromKNB"). */
    public abstract static class AbsGetUTMFromKNB extends ApiFunction {
    }

    public static class GetUTMFromKNBResult {
        public String utm_source;
        public String utm_medium;
        public String utm_term;
        public String utm_content;
        public String utm_campaign;
    }
}
