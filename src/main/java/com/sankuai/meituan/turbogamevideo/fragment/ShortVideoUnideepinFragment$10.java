/*
 * Observes red-packet updates and passes each value to
 * ShortVideoUnideepinFragment.showWelcomeRedPacketDialog on the held fragment. When PatchProxy
 * reports a redirect installed in changeQuickRedirect for this method, accessDispatch runs instead
 * and the dialog call is skipped.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.model.RedPacketModel;

public final class ShortVideoUnideepinFragment$10 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$10(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(@Nullable Object obj) {
        // The cast is unchecked, so the observed LiveData must emit RedPacketModel values or null;
        // a null is handed to the dialog method as it is.
        RedPacketModel redPacketModel = (RedPacketModel) obj;
        Object[] objArr = {redPacketModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d731646df9c1f4afcca0e60e8e154df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d731646df9c1f4afcca0e60e8e154df");
        } else {
            ShortVideoUnideepinFragment.showWelcomeRedPacketDialog(this.fragment, redPacketModel);
        }
    }
}
