package com.meituan.android.yoda.bean;

/**
 * The hint an info answer gives a page ({@code data.prompt}): the masked values to complete.
 */
public class Prompt {
    public String mobile;
    public String name;
    public String message;
    public String paytype;
    public String paydate;
    public String payno;
    public int remaincount;
    public Geolocation geolocation;
}
