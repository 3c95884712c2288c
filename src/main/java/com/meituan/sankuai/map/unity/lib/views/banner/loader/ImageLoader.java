/*
 * Base banner image loader that only handles view creation: createImageView hands back a plain
 * ImageView, and subclasses supply displayImage to fill it.
 */
package com.meituan.sankuai.map.unity.lib.views.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ImageView createImageView(Context context, Object obj) {
        Object[] objArr = {context, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // PatchProxy is asked first whether a replacement for this method is registered; if so,
        // its returned view is used and the default ImageView is never built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb99f3b9822f09a015f35cd164f095b0",
                4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb99f3b9822f09a015f35cd164f095b0");
        }
        return new ImageView(context);
    }
}
