// Stand-in for the Picasso fork's PicassoDrawableTarget (com.squareup.picasso.PicassoDrawableTarget): receives the image as a drawable.
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public abstract class PicassoDrawableTarget {

    public void onResourceReady(PicassoDrawable resource, Picasso.LoadedFrom from) {
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
