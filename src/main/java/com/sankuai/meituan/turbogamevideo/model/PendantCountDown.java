package com.sankuai.meituan.turbogamevideo.model;

/** What one finished countdown loop earned (/video/resource/rollAdd): amount, type and the next loop. */
public class PendantCountDown {
    public int addNum;
    public int addType;
    public int rollNum;
}
