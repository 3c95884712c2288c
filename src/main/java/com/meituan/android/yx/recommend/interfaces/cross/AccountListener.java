package com.meituan.android.yx.recommend.interfaces.cross;

/** What a host page tells the cross-sell strip about itself: its scene and its page's cid. */
public class AccountListener {

    /** One of {@link Scene}. */
    public String scene;
    public String outPageCid;
}
