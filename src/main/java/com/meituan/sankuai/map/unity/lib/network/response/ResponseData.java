package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

/**
 * 合并请求里不带 APIResponse 外壳的那份应答
 */
@Keep
public class ResponseData {
}
