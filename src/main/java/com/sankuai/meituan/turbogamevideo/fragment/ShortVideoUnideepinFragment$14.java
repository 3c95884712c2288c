/*
 * Handles the actions raised by the fragment's user pendant view. onLogin builds a reward-page
 * address from the user account and remote config and opens it through an in-app VIEW intent, and
 * onLogout refreshes the fragment's login state. onFinish, onReward and onRollReward call onShow
 * on the visibility callback, show a dialog in the child fragment manager, and attach one of the
 * $14$1, $14$2 or $14$3 listeners, which call onHide when that dialog is destroyed or dismissed.
 * onReward with code 2 copies to the clipboard instead of opening a dialog.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoAcceptRewardDialog;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoSignDialog;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.utils.ClipboardUtils;
import com.sankuai.meituan.turbogamevideo.utils.RemoteConfig;
import com.sankuai.meituan.turbogamevideo.widget.UserPendantView;

import java.net.URLEncoder;

public final class ShortVideoUnideepinFragment$14 implements UserPendantView.UserPendantListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$14(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.UserPendantView.UserPendantListener
    public final void onLogin() {
        Activity activity = this.fragment.getActivity();
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = ClipboardUtils.changeQuickRedirect;
        // Patch lookup for this block goes through ClipboardUtils's redirect with a null target
        // and the static flag set; a null activity opens nothing.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1250e99ddaa34086cd183ee5eda63a42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1250e99ddaa34086cd183ee5eda63a42");
        } else if (activity != null) {
            // The try covers URLEncoder.encode and startActivity, so an exception from either,
            // such as no activity resolving the intent, ends the call with nothing opened.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = ConfigUtils.changeQuickRedirect;
                String url;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "39e3243a4776b7eb11163624107d0deb", 4611686018427387904L)) {
                    url = (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "39e3243a4776b7eb11163624107d0deb");
                } else {
                    // Builds the reward page address with the logged-in user's credentials.
                    UserAccount userAccount = TurboGameManager.getInstance().getUserAccount();
                    // Three cases give an empty url, and the method then returns before any intent
                    // is sent: no user account, an empty reward-page URL, or that URL reading
                    // empty when it is fetched a second time.
                    if (userAccount == null) {
                        url = "";
                    } else if (TextUtils.isEmpty(RemoteConfig.getRewardPageUrl())) {
                        url = "";
                    } else {
                        String pageUrl = RemoteConfig.getRewardPageUrl();
                        int noTitleBar = RemoteConfig.getNoTitleBarFlag();
                        if (TextUtils.isEmpty(pageUrl)) {
                            url = "";
                        } else {
                            // With page URL P, token T, id M and flag 1, the result is
                            // P?accessToken=T&mgcId=M&notitlebar=1; the values are appended
                            // without encoding.
                            url = pageUrl + "?accessToken=" + userAccount.accessToken + "&mgcId=" + userAccount.mgcId + "&notitlebar=" + noTitleBar;
                        }
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The inner address is URL-encoded as UTF-8, so its ?, & and = become %3F, %26 and
                // %3D and stay inside the outer url parameter.
                intent.setData(Uri.parse("turboapp://www.app.example/web?url=" + URLEncoder.encode(url, "UTF-8")));
                intent.setPackage(activity.getPackageName());
                // The no-title-bar flag travels three ways: in the inner query, as a string intent
                // extra, and as a string in the options bundle given to startActivity; each use
                // reads RemoteConfig again.
                intent.putExtra("notitlebar", String.valueOf(RemoteConfig.getNoTitleBarFlag()));
                Bundle bundle = new Bundle();
                bundle.putString("notitlebar", String.valueOf(RemoteConfig.getNoTitleBarFlag()));
                activity.startActivity(intent, bundle);
            } catch (Exception e) {
                // Opening the page is best effort; failures are ignored.
            }
        }
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.UserPendantView.UserPendantListener
    public final void onLogout() {
        ShortVideoUnideepinFragment.refreshLogin(this.fragment);
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.UserPendantView.UserPendantListener
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc75e252e0e9ac92900aaaeb07c4e9cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc75e252e0e9ac92900aaaeb07c4e9cf");
        } else if (this.fragment.signDialog == null || !this.fragment.signDialog.isAdded() || !this.fragment.signDialog.isVisible()) {
            ShortVideoUnideepinFragment.getVisibilityCallback(this.fragment).onShow();
            this.fragment.signDialog = ShortVideoSignDialog.newInstance();
            this.fragment.signDialog.show(this.fragment.getChildFragmentManager(), "ShortVideoAcceptRewardDialog");
            this.fragment.signDialog.dismissListener = new ShortVideoUnideepinFragment$14$3(this);
        }
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.UserPendantView.UserPendantListener
    public final void onReward(int i) {
        // Code 2 only copies to the clipboard and leaves the visibility callback untouched; any
        // other value opens the accept-reward dialog with no arguments.
        if (i == 2) {
            ClipboardUtils.copyToClipboard(this.fragment);
        } else {
            ShortVideoUnideepinFragment.getVisibilityCallback(this.fragment).onShow();
            ShortVideoAcceptRewardDialog newInstance = ShortVideoAcceptRewardDialog.newInstance();
            newInstance.show(this.fragment.getChildFragmentManager(), "newTaskListInstance");
            newInstance.dismissListener = new ShortVideoUnideepinFragment$14$1(this);
        }
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.UserPendantView.UserPendantListener
    public final void onRollReward(int i, int i2) {
        ShortVideoUnideepinFragment.getVisibilityCallback(this.fragment).onShow();
        // Both values go straight to the dialog factory; there is no check for a dialog already
        // showing, so each call shows another instance under the same tag.
        ShortVideoAcceptRewardDialog newInstance = ShortVideoAcceptRewardDialog.newInstance(i, i2);
        newInstance.show(this.fragment.getChildFragmentManager(), "newRedPacketInstance");
        newInstance.dismissListener = new ShortVideoUnideepinFragment$14$2(this);
    }
}
