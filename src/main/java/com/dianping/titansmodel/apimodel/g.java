package com.dianping.titansmodel.apimodel;

/**
 * Arguments of the uploadPhoto bridge: how many photos at most, and the upload target.
 */
public class g {
    public int maxNum;
    public String uploadUrl;
}
