/*
 * Bean pairing a category name with its list of ServiceData entries, filled by JSON key.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CommonData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String categoryName;
    public List<ServiceData> serviceList;
}
