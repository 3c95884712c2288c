package com.meituan.android.common.sniffer.bean;

import com.meituan.android.common.kitefly.Log;

/**
 * Description:
 * Sniffer日志
 */
public class SnifferLogEntity {
    //日志内容
    public Log.Builder logData;
    //日志的md5值
    public String md5;
    //日志权重
    public long weight;
}
