/*
 * Observes pendant-model updates and applies each one to the fragment's UserPendantView by
 * configuring its child widgets in a fixed order: the sign-in view from the new-user config and
 * entrance list, then the XTB and god-of-wealth views from the new-user config, then the
 * red-package view from the old-user config. A null model changes nothing. Each widget step has
 * its own PatchProxy guard, so a redirect on that widget's class replaces only that step and the
 * later steps still run. The pendant view is refreshed at the end only when its wealth icon's
 * playStatus is 3.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.config.ConfigStore;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.network.bean.EntranceConfig;
import com.sankuai.meituan.turbogamevideo.utils.MoneyUtils;
import com.sankuai.meituan.turbogamevideo.widget.UserPendantView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.GodOfWealthView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.RedPackageView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.SignInView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.XTBView;

import java.util.List;

public final class ShortVideoUnideepinFragment$11 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$11(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(@Nullable Object obj) {
        PendantModel pendantModel = (PendantModel) obj;
        Object[] objArr = {pendantModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "609edf486d70fbbb65d961027169b4d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "609edf486d70fbbb65d961027169b4d9");
            return;
        }
        // A redirect on UserPendantView at this point replaces all of the widget updates below at
        // once.
        UserPendantView userPendantView = ShortVideoUnideepinFragment.getUserPendantView(this.fragment);
        Object[] objArr2 = {pendantModel};
        ChangeQuickRedirect changeQuickRedirect3 = UserPendantView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, userPendantView, changeQuickRedirect3, false, "496c06a055a144215d1db09d5063f8dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, userPendantView, changeQuickRedirect3, false, "496c06a055a144215d1db09d5063f8dc");
        } else if (pendantModel != null) {
            // The new-user config drives the sign-in, XTB and god-of-wealth widgets, and the
            // old-user config drives only the red-package widget; a null config hides the XTB,
            // god-of-wealth or red-package widget bound to it.
            PendantModel.NewGuyConfig newGuyConfig = pendantModel.newGuyConfig;
            PendantModel.OldGuyConfig oldGuyConfig = pendantModel.oldGuyConfig;
            SignInView signInView = userPendantView.signInView;
            PendantModel.NewGuyConfig newGuyConfig2 = pendantModel.newGuyConfig;
            List<EntranceConfig> list = pendantModel.entranceList;
            Object[] objArr3 = {newGuyConfig2, list};
            ChangeQuickRedirect changeQuickRedirect4 = SignInView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, signInView, changeQuickRedirect4, false, "a6f5b923cff9f86f255d9a62efb3c0ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, signInView, changeQuickRedirect4, false, "a6f5b923cff9f86f255d9a62efb3c0ee");
            } else {
                // The sign-in view is hidden on every update and stays hidden unless showSignState
                // changes it; a logged-out user or a null or empty entrance list leaves it hidden.
                signInView.setVisibility(View.GONE);
                if (TurboGameManager.getInstance().isLoggedIn() && list != null && list.size() > 0) {
                    for (EntranceConfig entranceConfig : list) {
                        // Only entries of type 1 matter here; the scan stops at the first of them
                        // whose status is 1, and any other type-1 entries are still visited.
                        if (entranceConfig.type == 1) {
                            if (entranceConfig.status == 1) {
                                Object[] objArr4 = {newGuyConfig2};
                                ChangeQuickRedirect changeQuickRedirect5 = SignInView.changeQuickRedirect;
                                // The first argument is computed inline: for a new user it is
                                // currentCount > targetCount (5 and 3 give true, 3 and 3 give
                                // false); otherwise it is whether the user info's redPacket is 0
                                // or below. A redirect on SignInView for this check supplies the
                                // boolean instead.
                                signInView.showSignState(PatchProxy.isSupport(objArr4, signInView, changeQuickRedirect5, false, "d968be00f840cbe9a9d43e75161b37d2", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr4, signInView, changeQuickRedirect5, false, "d968be00f840cbe9a9d43e75161b37d2")).booleanValue() : TurboGameManager.getInstance().isNewUser() ? newGuyConfig2.currentCount > newGuyConfig2.targetCount : TurboGameManager.getInstance().getUserInfo().redPacket <= 0, false);
                                break;
                            }
                            // Status 3 shows a toast saying the limited-time bounty event has
                            // ended; this and every other non-1 status keep the view hidden and
                            // let the loop continue, so several such entries can each raise the
                            // toast.
                            if (entranceConfig.status == 3) {
                                MoneyUtils.showToast(signInView, "限时赏金活动已结束，感谢您的参与");
                            }
                            signInView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            XTBView xtbView = userPendantView.xtbView;
            xtbView.newGuyConfig = newGuyConfig;
            if (newGuyConfig == null) {
                xtbView.setVisibility(View.GONE);
            } else {
                xtbView.setVisibility(View.VISIBLE);
                // An XTB item being present clears the XTB pendant flag in ConfigStore; without
                // one, the flag is left as it was.
                if (newGuyConfig.getXtbItem() != null) {
                    ConfigStore.setXtbPendantFlag(false);
                }
            }
            GodOfWealthView godOfWealthView = userPendantView.godOfWealthView;
            Object[] objArr5 = {newGuyConfig};
            ChangeQuickRedirect changeQuickRedirect6 = GodOfWealthView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, godOfWealthView, changeQuickRedirect6, false, "ce093910d93b6c915d0100d34302f4df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, godOfWealthView, changeQuickRedirect6, false, "ce093910d93b6c915d0100d34302f4df");
            } else {
                godOfWealthView.pendantProgress = newGuyConfig;
                if (newGuyConfig == null) {
                    godOfWealthView.setVisibility(View.GONE);
                } else {
                    godOfWealthView.setVisibility(View.VISIBLE);
                    godOfWealthView.refreshCashState();
                    // The four cash widgets are hidden when the config has no cash item or
                    // ConfigStore reports the cash pendant hidden; otherwise this code leaves
                    // their visibility to refreshCashState and earlier state.
                    if (newGuyConfig.getCashItem() == null || ConfigStore.isCashPendantHidden()) {
                        godOfWealthView.cashBg.setVisibility(View.GONE);
                        godOfWealthView.cashContainer.setVisibility(View.GONE);
                        godOfWealthView.cashTitle.setVisibility(View.GONE);
                        godOfWealthView.cashSummary.setVisibility(View.GONE);
                    }
                }
            }
            RedPackageView redPackageView = userPendantView.redPackageView;
            Object[] objArr6 = {oldGuyConfig};
            ChangeQuickRedirect changeQuickRedirect7 = RedPackageView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, redPackageView, changeQuickRedirect7, false, "b9a95a32e27f33abc69dcb813c7a1a82", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, redPackageView, changeQuickRedirect7, false, "b9a95a32e27f33abc69dcb813c7a1a82");
            } else {
                redPackageView.oldGuyConfig = oldGuyConfig;
                if (oldGuyConfig == null) {
                    redPackageView.setVisibility(View.GONE);
                } else {
                    redPackageView.setVisibility(View.VISIBLE);
                    redPackageView.refreshView();
                    // The browse item is read back from the field just assigned, so it comes from
                    // oldGuyConfig. A missing item clears visible; a present one clears the
                    // red-packet pendant flag and sets both amount and displayAmount to the item's
                    // num.
                    PendantModel.BrowseItemModel browseItem = redPackageView.oldGuyConfig.getBrowseItem();
                    if (browseItem == null) {
                        redPackageView.visible = false;
                    } else {
                        ConfigStore.setRedPacketPendantFlag(false);
                        redPackageView.amount = browseItem.num;
                        redPackageView.displayAmount = redPackageView.amount;
                    }
                }
            }
            // The null check guards the playStatus read; refresh(true) runs only after every
            // widget has taken the new configs.
            if (userPendantView.wealthIcon != null && userPendantView.wealthIcon.playStatus == 3) {
                userPendantView.refresh(true);
            }
        }
    }
}
