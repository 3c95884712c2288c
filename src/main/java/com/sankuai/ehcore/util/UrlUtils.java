package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * URLs of EH pages, and the Horn rule that a URL falls under.
 */
public class UrlUtils {

    /**
     * The first rule (an object of the list) whose {@code key} field covers the URL: the URL, without
     * its query and fragment, is that field's URL or a page under it. Null when none does.
     */
    public static Map<String, JsonElement> findMatching(JsonArray rules, String key, String url) {
        if (rules == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String page = stripQuery(url);
        for (JsonElement rule : rules) {
            String ruleUrl = JsonUtils.getString(JsonUtils.getChild(rule, key), null);
            if (!TextUtils.isEmpty(ruleUrl) && page.startsWith(stripQuery(ruleUrl))) {
                return JsonUtils.getMap(rule);
            }
        }
        return null;
    }

    /** The URL without its query and fragment. */
    public static String stripQuery(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static String getQuery(String url) {
        Uri uri = parseUri(url);
        return uri.getEncodedQuery() == null ? "" : uri.getEncodedQuery();
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url == null ? "" : url);
    }

    /** The URL as pages are told apart in the history: trimmed, without a trailing slash. */
    public static String normalize(String url) {
        if (url == null) {
            return "";
        }
        String result = url.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
