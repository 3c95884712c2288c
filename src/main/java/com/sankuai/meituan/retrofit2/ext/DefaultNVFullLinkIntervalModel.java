/*
 * Supplies default timing values for each phase of a network request's full link: request,
 * response, server forwarding, compression and encryption. No state is kept, and every getter
 * returns -1 regardless of the request.
 */
package com.sankuai.meituan.retrofit2.ext;

import com.meituan.robust.ChangeQuickRedirect;

public class DefaultNVFullLinkIntervalModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultNVFullLinkIntervalModel() {
    }

    /**
     * 请求耗时
     */
    public double getRequestInterval() {
        // Returns -1 instead of a measured duration; each getter below does the same.
        return -1;
    }

    /**
     * 响应耗时
     */
    public double getResponseInterval() {
        return -1;
    }

    /**
     * shark 中间层转发耗时 内 耗时
     */
    public double getSharkServerForwardInterval() {
        return -1;
    }

    /**
     * 请求体压缩耗时
     */
    public double getRequestCompressInterval() {
        return -1;
    }

    /**
     * 响应体解压耗时
     */
    public double getResponseDecompressInterval() {
        return -1;
    }

    /**
     * 请求体加密
     */
    public double getRequestEncryptInterval() {
        return -1;
    }

    /**
     * 响应体解密
     */
    public double getResponseDecryptInterval() {
        return -1;
    }
}
