package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

/**
 * A POI of the user's favourites list.
 */
public class PoiItem extends MapSearchItemModel {
}
