package com.meituan.android.mrn.utils;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;

/** Downloads through the app's network layer (the retrofit fork's okhttp3 transport). */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static void download(String url, File dest, boolean overwrite) throws IOException {
        if (dest.exists() && !overwrite) {
            return;
        }
        RawResponse response = OkHttp3CallFactory.create(new OkHttpClient())
                .get(new Request.Builder().url(url).method("GET").build()).execute();
        if (response.code() < 200 || response.code() >= 300) {
            throw new IOException("download " + url + ": HTTP " + response.code());
        }
        dest.getParentFile().mkdirs();
        InputStream in = response.body().source();
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            IoUtils.closeQuietly(in);
        }
    }
}
