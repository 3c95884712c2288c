package com.meituan.android.singleton;

import com.squareup.picasso.Picasso;

/** The app's one image loader, made on the application's context. */
public class PicassoSingleton {

    public static Picasso getInstance() {
        return Picasso.i(AppContext.context);
    }
}
