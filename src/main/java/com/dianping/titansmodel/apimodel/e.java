package com.dianping.titansmodel.apimodel;

/**
 * Arguments of the pay bridge: the order to pay and its pay token.
 */
public class e {
    public String tradeno;
    public String payToken;
}
