package com.dianping.titansmodel;

import java.util.List;

/**
 * Result of the uploadPhoto bridge: the uploaded photos' URLs.
 */
public class i {
    public List<String> photoInfos;
}
