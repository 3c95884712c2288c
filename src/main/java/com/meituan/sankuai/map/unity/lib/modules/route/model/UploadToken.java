package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 图片上传授权：有效期与授权串
 */
@Keep
public class UploadToken {
    public long expireTime;
    public String authorization;
}
