/*
 * Popup that hosts a TitansXWebView created beforehand. A caller sets webView; onActivityCreated
 * then points the view's MutableContextWrapper at the current activity and adds the view to the
 * fl_content container, or dismisses the popup if no web view was set. Each of the three static
 * handlers logs a message through NetworkLogger and dismisses the given fragment, and
 * handlePageClosed also returns true.
 */
package com.meituan.grocery.homepage.home.shadow.ui.exhibition.h5;

import android.content.MutableContextWrapper;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.paladin.b;
import com.meituan.grocery.homepage.home.shadow.ui.exhibition.BaseExhibitionDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.youxuan.R;

public class H5DialogFragment extends BaseExhibitionDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a("0a6e902fcfec656dbca12ca330de9f51");
    }
    /**
     * Must be set before the fragment reaches onActivityCreated, and its context must be a
     * MutableContextWrapper, otherwise the cast there throws ClassCastException.
     */
    public TitansXWebView webView;

    public static H5DialogFragment newInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a76facd232262354d6feb84a6fd01d33", 4611686018427387904L)) {
            return (H5DialogFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a76facd232262354d6feb84a6fd01d33");
        } else {
            return new H5DialogFragment();
        }
    }

    @Override
    public final int getLayoutId() {
        // When PatchProxy reports support, the layout id comes from its dispatch instead of the
        // resource below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "622c93dab03b53caeee4eae641845d6e", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "622c93dab03b53caeee4eae641845d6e");
        } else {
            return b.a(R.layout.home_layout_exhibition_h5_dialog);
        }
    }

    /**
     * Bound in onViewCreated, which runs before onActivityCreated uses it.
     */
    public FrameLayout container;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.fl_content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (webView != null) {
            // Swapping the base context ties the existing web view to this fragment's activity
            // without building a new view.
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
            mutableContextWrapper.setBaseContext(getActivity());
            // addView needs webView to have no parent yet; adding a view that already has one
            // throws IllegalStateException.
            container.addView(webView);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The dismissal does nothing if the fragment is no longer added.
     */
    public static void onDialogHidden(final H5DialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "f12903aaeb6043a45b898bb5e2e21ba5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "f12903aaeb6043a45b898bb5e2e21ba5");
            return;
        }
        NetworkLogger.log("H5DialogFragment H5弹窗内部：弹窗被隐藏 ", 3);
        fragment.dismissAllowingStateLoss();
    }

    public static void onPageClosed(final H5DialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "1a624b580b0dac653cadc5b747d9da6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "1a624b580b0dac653cadc5b747d9da6f");
            return;
        }
        NetworkLogger.log("H5DialogFragment H5弹窗内部：页面关闭 ", 3);
        fragment.dismissAllowingStateLoss();
    }

    /**
     * Behaves like onPageClosed but also reports true to its caller.
     */
    public static boolean handlePageClosed(final H5DialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "81a1e181f0de648418a468f70100b0cb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "81a1e181f0de648418a468f70100b0cb");
        }
        NetworkLogger.log("H5DialogFragment H5弹窗内部：页面关闭 ", 3);
        fragment.dismissAllowingStateLoss();
        return true;
    }
}
