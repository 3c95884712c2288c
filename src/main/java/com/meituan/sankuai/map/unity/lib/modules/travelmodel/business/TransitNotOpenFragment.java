/*
 * Marks the transit module as unavailable, adding nothing to the base travel fragment.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 公交模块占位Fragment，表示对应模块暂未开通
 */
public class TransitNotOpenFragment extends BaseTravelFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
