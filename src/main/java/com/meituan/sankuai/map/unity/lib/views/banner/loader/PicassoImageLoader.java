/*
 * Banner loader that fills the ImageView created by ImageLoader. A Bitmap is set on it directly,
 * and any other source object goes through a Picasso request.
 */
package com.meituan.sankuai.map.unity.lib.views.banner.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoImageLoader extends ImageLoader {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Context context, Object obj, ImageView img) {
        Object[] objArr = {context, obj, img};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdfee3df412eb1e75a31411bfd819d19",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdfee3df412eb1e75a31411bfd819d19");
        } else if (obj instanceof Bitmap) {
            img.setImageBitmap((Bitmap) obj);
        } else {
            // Every non-Bitmap value, null included, becomes a Picasso request. The color_F5F5F5
            // resource id is stored in the request's e field before the request is applied to img.
            RequestCreator requestCreator = Picasso.i(context).a(obj);
            requestCreator.e = R.color.color_F5F5F5;
            requestCreator.a(img);
        }
    }
}
