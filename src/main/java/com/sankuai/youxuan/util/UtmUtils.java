package com.sankuai.youxuan.util;

import java.util.Map;

public class UtmUtils {
    /** The utm_campaign value of the campaign's groups: each key followed by its value, in order. */
    public static String toCampaign(Map<String, String> campaignData) {
        StringBuilder campaign = new StringBuilder();
        if (campaignData != null) {
            for (Map.Entry<String, String> entry : campaignData.entrySet()) {
                campaign.append(entry.getKey()).append(entry.getValue());
            }
        }
        return campaign.toString();
    }
}
