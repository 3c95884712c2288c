/*
 * Plain holder grouping a trace string, network state and free-form extra values.
 */
package com.meituan.android.common.sniffer.assist;

import java.util.Map;

/**
 * Description:
 * 辅助信息
 */
public class AssistInfo {
    //trace信息
    public String track;
    //网络状态
    public String networkState;

    public Map<String, Object> exts;
}
