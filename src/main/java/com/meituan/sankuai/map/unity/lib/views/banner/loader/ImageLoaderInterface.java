/*
 * Contract for the banner: it builds one view per item, then fills that view from an arbitrary
 * source object. The contract is Serializable, so loaders can be serialized.
 */
package com.meituan.sankuai.map.unity.lib.views.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    /**
     * 创建用于显示图片的视图
     */
    T createImageView(Context context, Object obj);

    /**
     * 显示图片的方法
     *
     * @param context
     * @param url
     * @param imageView
     */
    void displayImage(Context context, Object url, T imageView);
}
