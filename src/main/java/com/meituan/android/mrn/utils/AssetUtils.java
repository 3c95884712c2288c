package com.meituan.android.mrn.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtils {
    private AssetUtils() {
    }

    /** The text of an asset; a missing asset gives null, or throws when {@code throwOnError}. */
    public static String readAssetFile(Context context, String name, boolean throwOnError) throws IOException {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            if (throwOnError) {
                throw e;
            }
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
