package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

/**
 * 结果放在 data 里的应答
 */
@Keep
public class DataResponse<T> {
    public T data;

    public T getData() {
        return data;
    }
}
