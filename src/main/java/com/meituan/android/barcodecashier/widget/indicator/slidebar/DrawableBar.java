package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A scroll bar drawn with a drawable resource (behind the tab: the one gravity the screens use).
 */
public class DrawableBar implements ScrollBar {

    private final Drawable drawable;

    public DrawableBar(Context context, int drawableRes, Gravity gravity) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public int getWidth(int position) {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight(int position) {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
