package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * Horn 地图类型配置（map_type_config）
 */
@Keep
public class MapTypeConfig {
}
