/*
 * Web-client listener that shows an H5DialogFragment only after its page has loaded without error.
 * onReceivedError and onReceivedSslError set hasError and dismiss the fragment, so any later
 * onPageFinished returns early. Otherwise, the first onPageFinished that finds the fragment not
 * yet added shows it under the tag exhibition_dialog_h5. It then records the exhibition as shown
 * in ExhibitionManager's storage and logs.
 */
package com.meituan.grocery.homepage.home.shadow.ui.exhibition.h5;

import android.net.http.SslError;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.webkit.SslErrorHandler;

import com.dianping.networklog.NetworkLogger;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.grocery.homepage.home.shadow.ui.exhibition.ExhibitionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.AbsOnWebClientListener;

public final class H5DialogFragmentClosure extends AbsOnWebClientListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final H5DialogFragment fragment;
    public final FragmentActivity activity;
    /**
     * Nothing here resets it to false, so after one error this listener never shows the popup,
     * even if a later load finishes.
     */
    public boolean hasError = false;

    public H5DialogFragmentClosure(
            H5DialogFragment fragment,
            FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(String url) {
        super.onPageFinished(url);
        LogUtils.log("H5DialogFragment", "onPageFinished " + url, new Object[0]);
        if (hasError) {
            return;
        }
        // The isAdded check prevents a second show when onPageFinished fires more than once.
        if (!fragment.isAdded()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            fragment.showFragment(supportFragmentManager, "exhibition_dialog_h5", fragment);
            // Mark the exhibition as shown
            ExhibitionManager manager = ExhibitionManager.getInstance();
            if (PatchProxy.isSupport(new Object[0], manager, ExhibitionManager.changeQuickRedirect, false, "2f29b5efc1f66d4caa22136bfd7add62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], manager, ExhibitionManager.changeQuickRedirect, false, "2f29b5efc1f66d4caa22136bfd7add62");
            } else {
                // Writes true under manager.getStorageKey(); when PatchProxy supports that method,
                // its dispatch above replaces this write.
                manager.storage.setBoolean(manager.getStorageKey(), true);
            }
            NetworkLogger.log("H5DialogFragment H5弹窗内部：弹窗真正展示 ", 3);
        }
    }

    @Override
    public final void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        hasError = true;
        NetworkLogger.log("H5DialogFragment H5弹窗内部：弹窗onReceivedError，链接url为：" + failingUrl, 3);
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public final void onReceivedSslError(SslErrorHandler handler, SslError error) {
        if (PatchProxy.isSupport(new Object[]{handler, error}, this, changeQuickRedirect, false, "1fdb2556eb74397e3f45719aa725bf48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler, error}, this, changeQuickRedirect, false, "1fdb2556eb74397e3f45719aa725bf48");
            return;
        }
        // The superclass handler runs first and receives the SslErrorHandler; the popup is then
        // closed whatever that handler decides.
        super.onReceivedSslError(handler, error);
        NetworkLogger.log("H5DialogFragment H5弹窗内部：弹窗onReceivedSslError ", 3);
        hasError = true;
        fragment.dismissAllowingStateLoss();
    }
}
