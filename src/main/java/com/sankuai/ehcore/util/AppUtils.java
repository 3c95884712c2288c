package com.sankuai.ehcore.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.android.singleton.AppContext;

/**
 * The app's version, and whether a Horn rule is switched on for it.
 */
public class AppUtils {

    public static String getAppVersion() {
        Context context = AppContext.context;
        if (context == null) {
            return "";
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether a rule is on: present, not false, 0 or empty; an object rule with an {@code ab} list is
     * on only where {@link #isEnabled} says so.
     */
    public static boolean isValid(JsonElement rule) {
        if (rule == null || rule.isJsonNull()) {
            return false;
        }
        if (rule.isJsonObject()) {
            JsonElement ab = rule.getAsJsonObject().get("ab");
            return ab == null || isEnabled(ab);
        }
        if (rule.isJsonArray()) {
            return rule.getAsJsonArray().size() > 0;
        }
        if (rule.getAsJsonPrimitive().isBoolean()) {
            return rule.getAsBoolean();
        }
        if (rule.getAsJsonPrimitive().isNumber()) {
            return rule.getAsDouble() != 0;
        }
        return !rule.getAsString().isEmpty();
    }

    /**
     * Whether an A/B switch takes in this app: a list of app versions ("*" for all), a boolean, or an
     * object whose {@code ab} field is one of these.
     */
    public static boolean isEnabled(JsonElement ab) {
        if (ab == null || ab.isJsonNull()) {
            return false;
        }
        if (ab.isJsonObject()) {
            return isEnabled(ab.getAsJsonObject().get("ab"));
        }
        if (ab.isJsonArray()) {
            JsonArray versions = ab.getAsJsonArray();
            return JsonUtils.containsString(versions, "*", false) || JsonUtils.containsString(versions, getAppVersion(), false);
        }
        return JsonUtils.getBoolean(ab, false);
    }
}
