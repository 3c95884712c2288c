package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * Horn 缓存开关（cache_enable）：tabs_cache 为 0 时不缓存频道 tab
 */
@Keep
public class CacheConfig {
    public int tabs_cache = 1;
}
