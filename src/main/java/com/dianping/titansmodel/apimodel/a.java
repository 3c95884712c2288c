package com.dianping.titansmodel.apimodel;

/**
 * Arguments of the bind bridge: the kind of third-party account to bind.
 */
public class a {
    public String type;
}
