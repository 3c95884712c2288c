package com.sankuai.meituan.turbogamevideo.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoUnideepinFragment;

/**
 * The feed's welcome layer, laid over the page: signed out, it invites to sign in for the red packet;
 * signed in, with the login's reward and red packets to open, it offers them, which opens the reward
 * sheet; with none it goes. The videos hold while it shows.
 */
public class ShortVideoWelcomeRedPacketDialog extends DialogFragment {

    public interface WelcomeRedPacketListener {
        void onAcceptReward();

        void onSkipToNext();

        void onShowXtbTip();

        void onCancelTiming();

        void onShowPendantBubble();

        void onStartTiming();
    }

    public WelcomeRedPacketListener welcomeListener;
    public TurboGameManager.LoginListener loginListener;
    public ShortVideoUnideepinFragment.VisibilityCallback visibilityCallback;
    public TextView titleView;
    public TextView amountView;
    public TextView button;
    public TextView closeView;

    public static ShortVideoWelcomeRedPacketDialog newInstance(WelcomeRedPacketListener welcomeListener,
            TurboGameManager.LoginListener loginListener, ShortVideoUnideepinFragment.VisibilityCallback visibilityCallback) {
        ShortVideoWelcomeRedPacketDialog dialog = new ShortVideoWelcomeRedPacketDialog();
        dialog.welcomeListener = welcomeListener;
        dialog.loginListener = loginListener;
        dialog.visibilityCallback = visibilityCallback;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0x99000000);
        root.setClickable(true);
        LinearLayout card = new LinearLayout(inflater.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(inflater.getContext());
        amountView = new TextView(inflater.getContext());
        button = new TextView(inflater.getContext());
        closeView = new TextView(inflater.getContext());
        closeView.setText("关闭");
        for (TextView view : new TextView[]{closeView, titleView, amountView, button}) {
            view.setTextColor(Color.WHITE);
            card.addView(view);
        }
        root.addView(card, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        closeView.setOnClickListener(v -> {
            welcomeListener.onCancelTiming();
            dismissAllowingStateLoss();
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (welcomeListener == null || loginListener == null || visibilityCallback == null) {
            dismissAllowingStateLoss();
            return;
        }
        visibilityCallback.onShow();
        bind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (visibilityCallback != null) {
            visibilityCallback.onHide();
        }
    }

    /** Shows what the session now offers (after a sign-in or a new login answer). */
    public void reset() {
        if (getView() != null) {
            bind();
        }
    }

    private void bind() {
        final TurboGameManager manager = TurboGameManager.getInstance();
        if (!manager.isLoggedIn()) {
            titleView.setText("登录领现金红包");
            amountView.setText("");
            button.setText("立即登录");
            button.setOnClickListener(v -> manager.login(v.getContext(), loginListener));
        } else if (manager.isReady() && manager.rewardAmount > 0 && manager.getAssets().redPacket > 0) {
            titleView.setText("恭喜获得新人红包");
            amountView.setText(manager.rewardAmount + "个红包");
            button.setText("开心收下");
            button.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                welcomeListener.onAcceptReward();
                welcomeListener.onStartTiming();
            });
        } else if (manager.isLoggedIn() && isAdded()) {
            dismissAllowingStateLoss();
            welcomeListener.onShowPendantBubble();
        }
    }
}
