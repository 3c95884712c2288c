// Stand-in for the Picasso fork's BaseTarget (com.squareup.picasso.BaseTarget): a target that can ask for a size.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** A {@link Target} that may name the size it wants through {@link #getSize}; by default the image's own. */
public abstract class BaseTarget implements Target {

    public void getSize(SizeReadyCallback callback) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
