/*
 * Bean for one service entry: name, id, URL, badge texts and picUrlHigh, all strings matched to
 * JSON keys by field name.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ServiceData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String serviceName;
    public String serviceId;
    public String serviceUrl;
    public String number;
    public String subtitle;
    public String corner;
    public String picUrlHigh;
}
