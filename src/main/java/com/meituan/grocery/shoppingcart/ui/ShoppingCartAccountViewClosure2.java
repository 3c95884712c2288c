/*
 * Broadcast receiver bound to one ShoppingCartAccountView. Broadcasts with an action are logged
 * and dropped while the view is detached; the account-update action passes its data and source
 * extras to fetchAccountData, then posts a check to the main handler that requests account data
 * only if the view is on screen.
 */
package com.meituan.grocery.shoppingcart.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.meituan.grocery.common.biz.BizLogger;

public class ShoppingCartAccountViewClosure2 extends BroadcastReceiver {
    private final ShoppingCartAccountView view;

    public ShoppingCartAccountViewClosure2(ShoppingCartAccountView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            com.dianping.networklog.NetworkLogger.log("ShoppingCart_ShoppingCartAccountView received broadcast " + intent.getAction(), 3);

            if (!view.isAttachedToWindow()) {
                return;
            }

            BizLogger.log("ShoppingCartAccountView", "%d receive broadcast %s", view.hashCode(), intent.getAction());

            if ("shoppingcart.update.accountview".equals(intent.getAction())) {
                ShoppingCartAccountView.fetchAccountData(view, intent.getStringExtra("data"), intent.getStringExtra("source"));
                BizLogger.getMainHandler().post(() -> refreshIfVisible());
            }
        }
    }

    /**
     * 仅在视图可见时刷新结算信息
     */
    void refreshIfVisible() {
        // getGlobalVisibleRect is false when no part of the view is on screen, and isShown is
        // false if the view or an ancestor is not VISIBLE; both must hold.
        Rect viewRect = new Rect();
        boolean globalVisible = view.getGlobalVisibleRect(viewRect);
        boolean shown = view.isShown();
        boolean visible = globalVisible && shown;
        BizLogger.log("ShoppingCartAccountView", "%d isVisible %s", view.hashCode(), visible);
        if (visible) {
            view.requestAccountData();
        }
    }
}
