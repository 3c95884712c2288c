package com.meituan.android.yoda.config.ui;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.youxuan.R;

/**
 * The Yoda pages' colours. The app sets no style of its own, so the pages keep Yoda's default theme,
 * whose colours are these resources.
 */
public final class UiConfig {

    private static final UiConfig INSTANCE = new UiConfig();

    public static UiConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDefaultStyle() {
        return true;
    }

    public int getPrimaryColor() {
        return UiUtils.getColor(R.color.yoda_colorPrimary);
    }

    public boolean isDefaultTheme() {
        return true;
    }

    public int getThemeColor() {
        return getPrimaryColor();
    }

    public int getArrowColor() {
        return UiUtils.getColor(R.color.yoda_default_frame_color);
    }

    /** The app's own divider, close icon and caption colour of the nine-diagram: none, Yoda's defaults stay (-1: default). */
    public Drawable getDividerDrawable() {
        return null;
    }

    public Drawable getCloseDrawable() {
        return null;
    }

    public int getCaptionTextColor() {
        return -1;
    }

    /** The app's own slider texts, images and theme: none, Yoda's defaults stay. */
    public String getSliderText() {
        return null;
    }

    public Drawable getSliderKeyDrawable() {
        return null;
    }

    public Drawable getSliderSuccessDrawable() {
        return null;
    }

    public Drawable getSliderFailedDrawable() {
        return null;
    }

    public Drawable getSliderFailedBackground() {
        return null;
    }

    public Drawable getThemeBackground() {
        return null;
    }

    public boolean hasCustomTheme() {
        return false;
    }

    public boolean hasThemeGradient() {
        return false;
    }

    public int getThemeGradient() {
        return getPrimaryColor();
    }

    /** The app's own face page settings (JSON): none. */
    public JSONObject getFaceConfig() {
        return null;
    }

    public boolean hasThemeColor() {
        return false;
    }

    public int getIconColor() {
        return getPrimaryColor();
    }

    public int getFrameColor() {
        return UiUtils.getColor(R.color.yoda_default_frame_color);
    }
}
