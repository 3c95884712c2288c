package com.sankuai.meituan.mapsdk.core;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图加载计时与异常信息
 */
public class CountDownManager {

    public interface CountDownListener {
        /** Sniffer 上报的类型 */
        String snifferType = "mtmap_load";
    }

    /** 异常描述：错误信息与设备环境（JSON） */
    public static String buildErrorInfo(String errorMsg) {
        JSONObject info = new JSONObject();
        try {
            info.put("error", errorMsg);
            info.put("deviceModel", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // 不会发生
        }
        return info.toString();
    }
}
