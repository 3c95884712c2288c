package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.paybase.config.PayBaseConfig;

public class ImageLoadUtils {

    /** Loads the URL into the view, with the placeholder meanwhile; the error image when there is no URL. */
    public static void loadImage(String url, ImageView view, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        view.setImageResource(placeholder);
        PayBaseConfig.getProvider().getImageLoader().load(url).into(view);
    }
}
