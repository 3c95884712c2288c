package com.meituan.android.yx.search.category;

import android.view.View;

/** A panel that expands over the page: the view that moves and the background that fades. */
public interface ExpandableAnimHost {
    View getAnimTransView();

    View getAnimAlphaBg();
}
