// Stand-in for the Picasso fork's PicassoDrawable (com.squareup.picasso.PicassoDrawable): the loaded image as a drawable.
package com.squareup.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/** A still image; {@link PicassoGifDrawable} is the animated kind. */
public class PicassoDrawable extends BitmapDrawable implements Animatable {

    public int loopCount;
    public boolean running;

    public PicassoDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** Sets how often an animation repeats (-1: forever). */
    public void a(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
