/*
 * Implements GameVideoProvider so that createFragment hands out the fragment built by
 * ShortVideoUnideepinFragment.newInstance(false).
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.common.biz.serviceloader.GameVideoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTGMProvider implements GameVideoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.grocery.common.biz.serviceloader.GameVideoProvider
    public final Fragment createFragment() {
        // If PatchProxy supports the call, its dispatched result is cast to Fragment and returned;
        // otherwise the false argument is passed unchanged to newInstance.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c11ca915a793058c523dcd57536dbfcd", 4611686018427387904L) ? (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c11ca915a793058c523dcd57536dbfcd") : ShortVideoUnideepinFragment.newInstance(false);
    }
}
