// Stand-in for the Picasso fork's disk-cache choice (com.squareup.picasso.DiskCacheStrategy); this loader keeps no disk cache.
package com.squareup.picasso;

public enum DiskCacheStrategy {
    NONE, SOURCE, RESULT, ALL
}
