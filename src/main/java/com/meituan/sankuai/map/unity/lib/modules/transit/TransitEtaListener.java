package com.meituan.sankuai.map.unity.lib.modules.transit;

import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;

/**
 * 实时公交到站信息更新了
 */
public interface TransitEtaListener {
    void onEtaUpdate(BusEtaDetail busEtaDetail);
}
