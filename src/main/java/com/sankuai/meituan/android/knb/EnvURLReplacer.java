/*
 * Passes a URL through the replacer registered with KNBWebManager, but only when a replacer exists
 * and EnvUtil reports debugTitans. When the result differs, both URLs are logged as JSON through
 * NetworkLogger and printed to stdout, and the new URL is returned.
 */
package com.sankuai.meituan.android.knb;

import android.text.TextUtils;

import com.dianping.networklog.NetworkLogger;
import com.sankuai.meituan.android.knb.util.EnvUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EnvURLReplacer {

    public abstract String replace(String url);

    public static String replaceUrl(String url) {
        EnvURLReplacer envURLReplacer = KNBWebManager.getEnvURLReplacer();
        if (envURLReplacer != null && EnvUtil.self().debugTitans()) {
            String newUrl = envURLReplacer.replace(url);
            // TextUtils.equals treats two nulls as equal, so a replacer that returns the same text
            // causes no logging and leaves url as it was.
            if (!TextUtils.equals(url, newUrl)) {
                JSONObject mcDebugInfo = new JSONObject();
                try {
                    mcDebugInfo.put("originalUrl", url);
                    mcDebugInfo.put("replaceUrl", newUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetworkLogger.log(
                        mcDebugInfo.toString(),
                        2,
                        new String[]{}
                );
                System.out.println("URL replace in DUBUG enviroment:  \n" + url + "  ==>\n" + newUrl);
                url = newUrl;
            }
        }
        return url;
    }
}
