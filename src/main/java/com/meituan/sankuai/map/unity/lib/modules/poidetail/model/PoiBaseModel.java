package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * Base of the POI models that the POI pages show.
 */
public class PoiBaseModel extends BaseModel {
}
