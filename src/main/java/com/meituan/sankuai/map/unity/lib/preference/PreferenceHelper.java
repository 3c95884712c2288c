package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地图频道的本地偏好，存于 SharedPreferences
 */
public final class PreferenceHelper {
    private static final String PREFERENCE_NAME = "map_channel_preference";
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /** 是否使用预发环境（重启应用生效） */
    public boolean isStageEnv() {
        return preferences.getBoolean("stage_env", false);
    }

    public void setStageEnv(boolean stageEnv) {
        preferences.edit().putBoolean("stage_env", stageEnv).apply();
    }
}
