/*
 * Result of the sign request: signDays and leftDays counters, reward num and type, status,
 * rewardTime and mgcId, each read by field name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class DoSignResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int leftDays;
    public long mgcId;
    public int num;
    public long rewardTime;
    public int signDays;
    public int status;
    public int type;
}
