// Stand-in for the Picasso fork's size callback (com.squareup.picasso.SizeReadyCallback): a target tells the size it wants.
package com.squareup.picasso;

public interface SizeReadyCallback {
    /** The size the target wants the bitmap in. */
    void a(int width, int height);
}
