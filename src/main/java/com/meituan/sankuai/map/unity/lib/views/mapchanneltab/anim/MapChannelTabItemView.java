package com.meituan.sankuai.map.unity.lib.views.mapchanneltab.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

/**
 * 频道 tab 栏的一个 tab：左图标加标题；选中时标题用选中色和选中背景，切换时标题颜色渐变
 */
public class MapChannelTabItemView extends FrameLayout {
    public final TextView titleView;
    public IMapChannelModule channelConfig;
    public String itemId;
    public boolean checked;
    public int colorNor = Color.parseColor("#99000000");
    public int colorPre = Color.parseColor("#FF000000");
    public int selectRes;

    public MapChannelTabItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.0f));
        int padding = DensityUtils.dp2px(context, 10.0f);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView.setTextColor(colorNor);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftDrawable(Drawable drawable) {
        int size = DensityUtils.dp2px(getContext(), 18.0f);
        drawable.setBounds(0, 0, size, size);
        titleView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setColorNor(int color) {
        if (color != 0) {
            colorNor = color;
            titleView.setTextColor(checked ? colorPre : colorNor);
        }
    }

    public void setColorPre(int color) {
        if (color != 0) {
            colorPre = color;
            titleView.setTextColor(checked ? colorPre : colorNor);
        }
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setTitleBackground(@DrawableRes int res) {
        titleView.setBackgroundResource(res);
    }

    /** animate: the colour changes in the switch animation, else at once */
    public void setItemChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (!animate) {
            titleView.setTextColor(checked ? colorPre : colorNor);
            titleView.setBackgroundResource(checked ? selectRes : 0);
        }
    }

    public ValueAnimator getTitleTranslationAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(checked ? 0.9f : 1.0f, checked ? 1.0f : 0.9f);
        animator.addUpdateListener(animation -> {
            titleView.setScaleX((float) animation.getAnimatedValue());
            titleView.setScaleY((float) animation.getAnimatedValue());
        });
        return animator;
    }

    public ValueAnimator getTitleColorAnim() {
        ValueAnimator animator = ValueAnimator.ofArgb(checked ? colorNor : colorPre, checked ? colorPre : colorNor);
        animator.addUpdateListener(animation -> titleView.setTextColor((int) animation.getAnimatedValue()));
        return animator;
    }

    public void onSwitchAnimStart() {
        if (!checked) {
            titleView.setBackgroundResource(0);
        }
    }

    public void onSwitchAnimEnd() {
        titleView.setScaleX(1.0f);
        titleView.setScaleY(1.0f);
        titleView.setTextColor(checked ? colorPre : colorNor);
        if (checked) {
            titleView.setBackgroundResource(selectRes);
        }
    }
}
