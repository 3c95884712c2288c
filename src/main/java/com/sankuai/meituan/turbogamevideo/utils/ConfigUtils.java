package com.sankuai.meituan.turbogamevideo.utils;

import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

/** The video game's texts, images and intervals from the remote config {@value #HORN_KEY}, with their defaults. */
public class ConfigUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HORN_KEY = "turbo_game_video_config";

    static JSONObject config() {
        String json = Horn.accessCache(HORN_KEY);
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String getDefaultMessage() {
        return config().optString("defaultMessage", "网络开小差了，请稍后再试");
    }

    public static String getRedPacketLimitText() {
        return config().optString("redPacketLimitText", "今日红包已达上限，明天再来吧");
    }

    public static String getWechatAccount() {
        return config().optString("wechatAccount", "");
    }

    public static String getCashImageUrl() {
        return config().optString("cashImageUrl", "");
    }

    public static String getRedPackageImageUrl() {
        return config().optString("redPackageImageUrl", "");
    }

    public static String getCashNotification() {
        return config().optString("cashNotification", "");
    }

    public static String getXtbNotification() {
        return config().optString("xtbNotification", "");
    }

    public static String getNotifyTitle() {
        return config().optString("notifyTitle", "");
    }

    public static String getNotifyContent() {
        return config().optString("notifyContent", "");
    }

    public static String getSecondNotifyTitle() {
        return config().optString("secondNotifyTitle", "");
    }

    public static String getSecondNotifyContent() {
        return config().optString("secondNotifyContent", "");
    }

    public static String getSignConfig() {
        return config().optString("signConfig", "");
    }

    public static String getRewardConfig() {
        return config().optString("rewardConfig", "");
    }

    /** Pendant ticks between the countdown and the balance. */
    public static int getToggleInterval() {
        return Math.max(1, config().optInt("toggleInterval", 5));
    }

    public static int getCashTipInterval() {
        return Math.max(1, config().optInt("cashTipInterval", 10));
    }

    public static int getSignInThreshold() {
        return config().optInt("signInThreshold", 3);
    }

    /** Videos a user watches before the feed hides its ads. */
    public static int getLimit() {
        return config().optInt("adLimit", 0);
    }

    public static double getAnimStepDelay() {
        return config().optDouble("animStepDelay", 0.5);
    }

    public static double getAnimFinalDelay() {
        return config().optDouble("animFinalDelay", 1.0);
    }
}
