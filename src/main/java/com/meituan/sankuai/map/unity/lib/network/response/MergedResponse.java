package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

/**
 * 两个请求合并后的应答：各自的结果
 */
@Keep
public class MergedResponse {
    public ResponseData result1;
    public APIResponse result2;
}
