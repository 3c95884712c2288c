/*
 * Decides A/B grouping by scanning the keys of a strategy map for the native-homepage or search
 * group names. A null map is treated as having no keys, so both checks then return false.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class HomeABData {

    public Map<String, Object> abTestStrategy;
    public static final String HOMEPAGE_KEY_PROD = "ab_group_native.new_native";
    public static final String SEARCH_MMP_KEY_PROD = "ab_group_searchMMP.new_searchmmp";

    private Set<String> getTestStrategyKeySet() {
        return abTestStrategy != null ? abTestStrategy.keySet() : new HashSet<>();
    }

    public boolean isNativeHomePage() {
        for (String key : getTestStrategyKeySet()) {
            if (isInTestGroup(key, HOMEPAGE_KEY_PROD)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSearchMMP() {
        for (String key : getTestStrategyKeySet()) {
            if (isInTestGroup(key, SEARCH_MMP_KEY_PROD)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInTestGroup(String origin, String target) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(target)) {
            return false;
        }
        // A key matches only when it splits into exactly three dot-separated parts and its last
        // two parts, rejoined with a dot, equal the target. For example,
        // "p.ab_group_native.new_native" matches HOMEPAGE_KEY_PROD, while
        // "ab_group_native.new_native" alone splits into two parts and does not.
        String[] split = origin.split("\\.");
        // 格式相同
        return split != null && split.length == 3 && TextUtils.equals(split[1] + "." + split[2], target);
    }

    @Override
    public String toString() {
        return "HomeABData{" +
                "abTestStrategy=" + abTestStrategy +
                '}';
    }
}
