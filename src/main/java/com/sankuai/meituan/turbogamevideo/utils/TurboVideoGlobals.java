package com.sankuai.meituan.turbogamevideo.utils;

import java.util.HashMap;
import java.util.Map;

/** The feed's shared state: the list's size, and the time the last video played, reported when the feed closes. */
public class TurboVideoGlobals {
    public static float videoWidth;
    public static float videoHeight;
    public static long lastPlayStartTime;

    public static void reportLastPlayTimeEvent() {
        if (lastPlayStartTime <= 0) {
            return;
        }
        Map<String, Object> custom = new HashMap<>();
        custom.put("duration", String.valueOf(System.currentTimeMillis() - lastPlayStartTime));
        EventTracker.trackView("b_game_play_time_mv", null, custom);
        lastPlayStartTime = 0;
    }
}
