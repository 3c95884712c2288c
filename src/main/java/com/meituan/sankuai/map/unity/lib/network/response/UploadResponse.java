package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

/**
 * 图片上传应答：图片地址
 */
@Keep
public class UploadResponse {
    public String data;
    public String originalLink;
}
