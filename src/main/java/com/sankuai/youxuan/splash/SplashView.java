package com.sankuai.youxuan.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.youxuan.R;

/** The cold start's splash over the home: the app's logo on white, shown for {@link #SHOW_MILLIS}, then removed. */
public class SplashView extends FrameLayout {
    public static final long SHOW_MILLIS = 1500;
    /** Whether the splash shows an ad (none is served). */
    public static boolean hasAd = false;

    public SplashView(Context context) {
        super(context);
        setId(R.id.splash_view);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.drawable.logo);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(() -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }, SHOW_MILLIS);
    }
}
