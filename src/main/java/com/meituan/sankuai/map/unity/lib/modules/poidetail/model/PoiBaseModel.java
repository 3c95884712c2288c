package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * POI 模型的公共基类
 */
@Keep
public class PoiBaseModel {
}
