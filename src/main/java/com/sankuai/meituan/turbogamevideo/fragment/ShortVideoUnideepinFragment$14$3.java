/*
 * Dismiss listener for the sign dialog opened in ShortVideoUnideepinFragment$14.onFinish: dismiss
 * calls onHide on the fragment's visibility callback to balance the earlier onShow, while cancel
 * does nothing.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class ShortVideoUnideepinFragment$14$3 implements DialogInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment$14 parent;

    public ShortVideoUnideepinFragment$14$3(ShortVideoUnideepinFragment$14 listener) {
        this.parent = listener;
    }

    @Override // android.content.DialogInterface
    public final void cancel() {
    }

    @Override // android.content.DialogInterface
    public final void dismiss() {
        ShortVideoUnideepinFragment.getVisibilityCallback(this.parent.fragment).onHide();
    }
}
