package com.sankuai.ehwebview;

import com.sankuai.meituan.android.knb.listener.OnAppendUAListener;

/**
 * Marks EH pages' user agent with the EH version.
 */
public class UserAgentProvider {

    public static OnAppendUAListener provide() {
        return new OnAppendUAListener() {
            @Override
            public String onAppendUA() {
                return EnhanceWebviewActivity.getVersion();
            }
        };
    }
}
