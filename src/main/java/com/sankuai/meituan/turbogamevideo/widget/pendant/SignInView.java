package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The sign-in entrance of the pendants: a tap tells the pendants to check the login (the reward page
 * when signed in, the sign-in otherwise); its prompt, shown after some videos, opens the seven-day sign-in.
 */
public class SignInView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnSignInViewListener {
        void onLoginStateChanged();

        void onRedPackageOpened();
    }

    private OnSignInViewListener listener;

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoginStateChanged();
            }
        });
    }

    public void setOnSignInViewListener(OnSignInViewListener listener) {
        this.listener = listener;
    }

    /** Shows the entrance: "signed" once today's reward is taken, "sign in" before. */
    public void showSignState(boolean signed, boolean animate) {
        setText(signed ? "已签到" : "签到领现金");
        setVisibility(VISIBLE);
    }

    public void showSignIn(boolean show, boolean animate) {
        if (show) {
            showSignState(false, animate);
            if (listener != null) {
                listener.onRedPackageOpened();
            }
        } else {
            setVisibility(GONE);
        }
    }
}
