package com.sankuai.ehcore.horn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.sankuai.ehcore.util.JsonUtils;

/**
 * EH's rules, from the Horn key {@value #KEY}: a JSON object with
 * {@code switch} (page transitions), {@code pages} (per-page rules, each with its {@code url}),
 * {@code routerRules} (web routes sent to EH, each with its {@code url}) and {@code checker}.
 * Every getter answers null while Horn has nothing for the key.
 */
public class HornConfig {

    public static final String KEY = "ehwebview";

    public static JsonElement getSwitch() {
        return get("switch");
    }

    public static JsonArray getPageConfigs() {
        return JsonUtils.asArray(get("pages"));
    }

    public static JsonArray getRouterRules() {
        return JsonUtils.asArray(get("routerRules"));
    }

    public static JsonElement getCheckerConfig() {
        return get("checker");
    }

    private static JsonElement get(String name) {
        String config = Horn.accessCache(KEY);
        if (config == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(config);
            return root.isJsonObject() ? ((JsonObject) root).get(name) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
