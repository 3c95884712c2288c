/*
 * Sign state from the query endpoint: signed and remaining days, status, reward time, mgcId and
 * the per-day sevenDaySignList entries.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class SignInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int leftDays;
    public long mgcId;
    public long rewardTime;
    public List<SignItem> sevenDaySignList;
    public int signDays;
    public int status;
}
