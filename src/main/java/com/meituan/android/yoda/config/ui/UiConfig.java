package com.meituan.android.yoda.config.ui;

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

    public int getIconColor() {
        return getPrimaryColor();
    }

    public int getFrameColor() {
        return UiUtils.getColor(R.color.yoda_default_frame_color);
    }
}
