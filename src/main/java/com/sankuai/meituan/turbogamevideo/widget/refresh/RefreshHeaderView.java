package com.sankuai.meituan.turbogamevideo.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The header shown while the feed refreshes. */
public class RefreshHeaderView extends TextView {
    public ShortVideoPoisonRefreshLayout refreshLayout;

    public RefreshHeaderView(Context context) {
        super(context);
        setText("正在刷新");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setRefreshLayout(ShortVideoPoisonRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
