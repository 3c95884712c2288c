/*
 * Plain holder for one exclusion rule: module, type and method number.
 */
package com.meituan.android.common.sniffer.bean;

/**
 * Description:
 * 单个过滤配置
 */
public class ExcludeConfig {
    public String module;
    public String type;
    public String methodNumber;
}
