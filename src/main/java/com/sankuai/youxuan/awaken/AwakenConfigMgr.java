/*
 * Keeps one process-wide awaken configuration, parsed from JSON by a Gson instance that sends
 * AwakenConfig through a custom deserializer. getInstance builds the singleton lazily, and
 * getConfig falls back to a built-in JSON default when no config has been set. The static
 * accessors let AwakenConfigMgrClosure read the Gson, compare against the current config and
 * replace it. AwakenConfig turns a channel string, a switch flag, a transparency and a background
 * colour into typed fields, and defines value equality so that unchanged updates can be detected.
 */
package com.sankuai.youxuan.awaken;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AwakenConfigMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public static volatile AwakenConfigMgr instance = null;
    public Gson gson;
    public AwakenConfig config;

    static {
        Paladin.record(-2391142649140764808L);
    }

    // Accessors used by AwakenConfigMgrClosure
    public static Gson getGson(AwakenConfigMgr mgr) {
        return mgr.gson;
    }

    /**
     * Returns the value it stored. AwakenConfigMgrClosure holds the AwakenConfigMgr class lock
     * while calling it.
     */
    public static AwakenConfig setConfig(AwakenConfigMgr mgr, AwakenConfig config) {
        mgr.config = config;
        return config;
    }

    /**
     * Reads the field directly, without the built-in default, so it returns null until a config
     * has been set or getConfig has parsed one.
     */
    public static AwakenConfig getCurrentConfig(AwakenConfigMgr mgr) {
        return mgr.config;
    }

    public static AwakenConfigMgr getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AwakenConfigMgr.changeQuickRedirect;
        // If PatchProxy supports this method id, its result replaces the local lookup entirely.
        if (PatchProxy.isSupport(args, null, redirect, 284924080357439911L)) {
            return (AwakenConfigMgr) PatchProxy.accessDispatch(args, null, redirect, 284924080357439911L);
        }
        // The first check avoids locking once the instance exists. The second, under the class
        // lock, stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AwakenConfigMgr.class) {
                if (instance == null) {
                    instance = new AwakenConfigMgr();
                }
            }
        }
        return instance;
    }

    public AwakenConfigMgr() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering an AwakenConfig instance as the adapter makes every fromJson call for
        // AwakenConfig.class go through parseConfig instead of reflective field mapping.
        gsonBuilder.registerTypeAdapter(AwakenConfig.class, new AwakenConfig());
        gson = gsonBuilder.create();
    }

    public final AwakenConfig getConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AwakenConfigMgr.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4643443622187884691L)) {
            return (AwakenConfig) PatchProxy.accessDispatch(args, this, redirect, 4643443622187884691L);
        }
        // The built-in JSON is parsed only while nothing has been set. If parsing throws or
        // parseConfig returns null, config stays null and null is returned, and the next call
        // tries again.
        if (config == null) {
            try {
                config = gson.fromJson("{\"transparency\":90,\"channel\":\"1:返回今日头条,2:返回腾讯新闻,3:返回爱奇艺,4:返回腾讯视频,5:返回内涵段子,6:返回西瓜视频,7:返回浏览器,8:返回万能钥匙,9:返回陌陌,10:返回百度,11:返回QQ浏览器,12:返回一点资讯,13:返回vivo,14:返回网易新闻,15:返回快手,16:返回抖音,17:返回,18:返回极速版\",\"switch\":1,\"background\":\"#06c1ae\"}", AwakenConfig.class);

            } catch (Exception e) {
                Arrays.toString(e.getStackTrace());
            }
        }
        return config;
    }

    /**
     * Serves both as the parsed configuration value and, through a separate instance, as its own
     * Gson deserializer.
     */
    public static class AwakenConfig implements JsonDeserializer {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, String> channels;
        public int backgroundColor;
        public boolean switchOn;
        public int transparency;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseConfig(json, typeOfT, context);
        }

        /**
         * Builds a fresh AwakenConfig rather than filling in this one. A missing channel or switch
         * key throws inside the try and yields null, which fromJson passes back to its caller.
         */
        public final AwakenConfig parseConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Object[] args = {json, typeOfT, context};
            ChangeQuickRedirect redirect = AwakenConfig.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 381809025032387286L)) {
                return (AwakenConfig) PatchProxy.accessDispatch(args, this, redirect, 381809025032387286L);
            }
            try {
                AwakenConfig config = new AwakenConfig();
                JsonObject jsonObject = json.getAsJsonObject();
                config.channels = parseChannels(jsonObject.get("channel").getAsString());
                config.switchOn = jsonObject.get("switch").getAsInt() == 1;
                // Transparency defaults to 90 when the key is absent or its string is empty. A
                // non-numeric value throws, and the whole parse returns null.
                config.transparency = (jsonObject.has("transparency") && !TextUtils.isEmpty(jsonObject.get("transparency").getAsString())) ? jsonObject.get("transparency").getAsInt() : 90;
                // A missing background key passes an empty string, leaving ColorUtils.parseColor
                // to choose between that string and the fallback colour.
                config.backgroundColor = ColorUtils.parseColor(jsonObject.has("background") ? jsonObject.get("background").getAsString() : "", Color.parseColor("#1cc5b4"));
                return config;
            } catch (Exception e) {
                Arrays.toString(e.getStackTrace());
                return null;
            }
        }

        /**
         * Splits on commas into entries and each entry on colons into key and value, so "1:a,2:b"
         * gives {1=a, 2=b}. An entry without a colon throws on id[1]; the exception is caught and
         * the map keeps only the earlier entries, so "1:a,x,2:b" gives {1=a}. Null or empty input
         * gives an empty map.
         */
        private static Map<String, String> parseChannels(String str) {
            Object[] args = {str};
            ChangeQuickRedirect redirect = AwakenConfig.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, 5275142996945112986L)) {
                return (Map) PatchProxy.accessDispatch(args, null, redirect, 5275142996945112986L);
            }
            Map<String, String> map = new HashMap<String, String>();
            if (!TextUtils.isEmpty(str)) {
                try {
                    String[] channels = str.split(",");
                    for (String channel : channels) {
                        String[] id = channel.split(":");
                        map.put(id[0], id[1]);
                    }
                } catch (Exception e) {
                    Arrays.toString(e.getStackTrace());
                }
            }
            return map;
        }

        @Override
        public boolean equals(Object o) {
            Object[] args = {o};
            ChangeQuickRedirect redirect = AwakenConfig.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 7324074668779390221L)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7324074668779390221L);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AwakenConfig that = (AwakenConfig) o;

            if (backgroundColor != that.backgroundColor) return false;
            if (switchOn != that.switchOn) return false;
            if (transparency != that.transparency) return false;
            // Channel comparison is null-safe: two configs that both have null channels count as
            // equal here.
            return channels != null ? channels.equals(that.channels) : that.channels == null;
        }

        @Override
        public int hashCode() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = AwakenConfig.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, -207298783565564658L)) {
                return (Integer) PatchProxy.accessDispatch(args, this, redirect, -207298783565564658L);
            }
            // Combines the same four fields that equals compares, using the usual multiplier of
            // 31, so equal configs always have equal hashes.
            int result = backgroundColor;
            result = 31 * result + (channels != null ? channels.hashCode() : 0);
            result = 31 * result + (switchOn ? 1 : 0);
            result = 31 * result + transparency;
            return result;
        }
    }
}
