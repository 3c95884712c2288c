/*
 * Holds a distance, a list of tabs, each with title, key, numeric id and icon URL, and the key of
 * the selected tab.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.util.ArrayList;

public class EBikeModel extends BaseModel {
    public double distance;
    public ArrayList<EBikeTab> list;
    public String tabSelectedKey;

    public static class EBikeTab extends BaseModel {
        public String title;
        public String tabKey;
        public int tabId;
        public String iconUrl;
    }
}
