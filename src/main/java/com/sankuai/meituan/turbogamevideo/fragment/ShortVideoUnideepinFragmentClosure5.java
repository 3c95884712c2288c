/*
 * Holds the owning ShortVideoUnideepinFragment so the refresh layout can call back into that
 * fragment as its refresh listener.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonRefreshLayout;

public final class ShortVideoUnideepinFragmentClosure5 implements ShortVideoPoisonRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once in the constructor, so each listener stays tied to one fragment.
     */
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragmentClosure5(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }
}
