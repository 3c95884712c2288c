/*
 * Hosts the mine page on BaseShadowFragment: it hands over a MineContentFragment as business data,
 * inflates the page layout padded below the status bar, and reports a constant page key. Each
 * method first lets PatchProxy route the call to a loaded patch through changeQuickRedirect, and
 * otherwise runs its own body.
 */
package com.meituan.grocery.mine.fragment;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.fragment.BaseShadowFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.StatusBarUtils;
import com.sankuai.youxuan.R;

public class MineFragment extends BaseShadowFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final Object getBizData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56681e48c6cb17f8a8c96c80a8fa4c64", 4611686018427387904L)) {
            return (MineContentFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56681e48c6cb17f8a8c96c80a8fa4c64");
        } else {
            // A new instance is made on each call, so two calls never share one content fragment.
            return new MineContentFragment();
        }
    }

    @Override
    public final View createContentView(@NonNull FragmentActivity context, @Nullable ViewGroup root, @NonNull LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{context, root, inflater}, this, changeQuickRedirect, false, "c024832aefc4f7b31f37447477d03d9a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, root, inflater}, this, changeQuickRedirect, false, "c024832aefc4f7b31f37447477d03d9a");
        } else {
            // Inflated with attachToRoot false, so root only supplies layout params and the view
            // comes back unattached.
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mine_page_layout, root, false);
            // Top padding equals the status bar height and replaces any padding from the layout;
            // for example, a 24 px bar gives padding 0, 24, 0, 0.
            rootView.setPadding(0, StatusBarUtils.getStatusBarHeight((Context) context), 0, 0);
            return rootView;
        }
    }

    @NonNull
    @Override
    public final String getPageKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ba170768bcb99d797b57cfc099408df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ba170768bcb99d797b57cfc099408df");
        } else {
            return "grocery-mine-fragment";
        }
    }
}
