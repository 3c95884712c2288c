// Stand-in for the Picasso fork's PicassoGifDrawable (com.squareup.picasso.PicassoGifDrawable): a GIF, shown by its first frame.
package com.squareup.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class PicassoGifDrawable extends PicassoDrawable {

    public PicassoGifDrawable(Resources resources, Bitmap firstFrame) {
        super(resources, firstFrame);
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }
}
