package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelItemModel;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTab;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 把出行 tab 配置（mapchannel/tabs）转成频道 tab 栏的各项
 */
public final class TravelTabUtils {
    private TravelTabUtils() {
    }

    public static ArrayList<ChannelTab> toChannelTabs(Context context, List<TravelItemModel> items) {
        ArrayList<ChannelTab> tabs = new ArrayList<>();
        if (items == null) {
            return tabs;
        }
        for (TravelItemModel item : items) {
            if (item == null) {
                continue;
            }
            ChannelTab tab = new ChannelTab();
            tab.itemId = item.tabKey;
            tab.title = item.title;
            tab.iconUrl = item.iconUrl;
            tab.selectRes = R.drawable.poi_detail_tab_indicator_bg_black;
            tabs.add(tab);
        }
        return tabs;
    }
}
