// Stand-in for the Picasso fork's Transformation (com.squareup.picasso.Transformation): changes a loaded bitmap before it is delivered.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
