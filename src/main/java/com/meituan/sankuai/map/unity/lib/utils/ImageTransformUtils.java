package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 图片变换：把图标缩放到给定边长（像素）
 */
public final class ImageTransformUtils {
    private ImageTransformUtils() {
    }

    public static Transformation createTransformation(final int size) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                if (size <= 0 || (source.getWidth() == size && source.getHeight() == size)) {
                    return source;
                }
                Bitmap result = Bitmap.createScaledBitmap(source, size, size, true);
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "size" + size;
            }
        };
    }
}
