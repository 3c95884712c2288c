package com.meituan.android.common.dfingerprint.interfaces

/**
 * Encodes raw device-info bytes into a DFPID string and reports it.
 */
public interface IDFPBase {
    /**
     * [encode] 加密并返回生成的DFPID
     * @param deviceInfo 待加密数据
     * @return 生成的DFPID
     */
    fun encode(deviceInfo: ByteArray): String

    /**
     * 特殊属性上报
     * @param data 设备指纹
     * @return 是否上报成功
     */
    fun postDFPID(data: String): Boolean
}
