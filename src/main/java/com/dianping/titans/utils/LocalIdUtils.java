package com.dianping.titans.utils;

import android.net.Uri;

/**
 * Local ids: how the page refers to a file on the device ({@code knb-media://client?url=<file uri>}).
 */
public class LocalIdUtils {

    public static final String SCHEME = "knb-media";

    public static class Builder {
        private final Uri uri;

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public String build() {
            return new Uri.Builder().scheme(SCHEME).authority("client")
                    .appendQueryParameter("url", uri.toString()).build().toString();
        }
    }
}
