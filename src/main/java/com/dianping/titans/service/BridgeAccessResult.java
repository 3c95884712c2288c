/*
 * Holds a bridge access reply made of an integer status and a list of string results.
 */
package com.dianping.titans.service;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BridgeAccessResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public List<String> result;
}
