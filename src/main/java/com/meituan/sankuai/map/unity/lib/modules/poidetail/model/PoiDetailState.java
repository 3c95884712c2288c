package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

/**
 * State of the POI detail page.
 */
public class PoiDetailState {
}
