package com.sankuai.youxuan.singleton;

import java.util.LinkedHashMap;
import java.util.Map;

/** The UTM campaign groups of this start of the app. */
public class UtmCampaignHolder {
    private static final UtmCampaignHolder INSTANCE = new UtmCampaignHolder();
    public final Map<String, String> campaignData = new LinkedHashMap<>();

    public static UtmCampaignHolder getInstance() {
        return INSTANCE;
    }
}
