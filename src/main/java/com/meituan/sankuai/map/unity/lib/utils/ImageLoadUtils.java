package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a POI's picture into its view through Picasso.
 */
public class ImageLoadUtils {

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.i(imageView.getContext()).c(url).a(imageView);
    }
}
