/*
 * One day of the seven-day list: day, subScript text, awardMaxValue and wechatMoneyFlag, each read
 * by field name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SignItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int awardMaxValue;
    public int day;
    public String subScript;
    public int wechatMoneyFlag;
}
