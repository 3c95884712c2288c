/*
 * A Gson TypeToken that captures the HashMap<String, String> type, and holds a MapTabView
 * reference that its code never reads.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class MapTabViewClosure3 extends TypeToken<HashMap<String, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MapTabView mapTabView;

    public MapTabViewClosure3(MapTabView mapTabView) {
        super();
        this.mapTabView = mapTabView;
    }

}
