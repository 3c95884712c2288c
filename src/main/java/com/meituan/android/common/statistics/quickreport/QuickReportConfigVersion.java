/*
 * Plain data holder for the quick-report config version response; code stays -1 until a value is
 * assigned.
 */
package com.meituan.android.common.statistics.quickreport;

import com.google.gson.JsonElement;

/**
 * quick上报配置version的实体类
 */
public class QuickReportConfigVersion {

    public int code = -1;
    public String message;
    public JsonElement data;
    public boolean lxOldVerSwitch;
}
