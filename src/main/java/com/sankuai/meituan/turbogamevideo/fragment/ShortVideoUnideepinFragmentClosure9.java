/*
 * Click handler that closes the screen hosting a ShortVideoUnideepinFragment by finishing its
 * activity, looking the activity up again on each click.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class ShortVideoUnideepinFragmentClosure9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragmentClosure9(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
