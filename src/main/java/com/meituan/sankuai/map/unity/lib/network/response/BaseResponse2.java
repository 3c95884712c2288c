package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

/**
 * 不带结果体的应答：状态码与信息
 */
@Keep
public class BaseResponse2 {
    public int status;
    public String msg;
}
