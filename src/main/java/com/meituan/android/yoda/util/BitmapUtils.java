package com.meituan.android.yoda.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.android.jarvis.Jarvis;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Bitmap helpers of the Yoda pages.
 */
public final class BitmapUtils {

    private static ExecutorService loader;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BitmapUtils() {
    }

    /** Starts the image loader of a page. */
    public static synchronized void init() {
        if (loader == null) {
            loader = Jarvis.newCachedThreadPool("yoda-image");
        }
    }

    /** Stops the image loader; images still loading are dropped. */
    public static synchronized void release() {
        if (loader != null) {
            loader.shutdownNow();
            loader = null;
        }
    }

    /**
     * Decodes the image at {@code url}: a {@code data:} URL or bare Base64 in place, else downloaded;
     * null when it can't be had.
     */
    public static Bitmap decode(String url) {
        if (!url.startsWith("http")) {
            byte[] bytes = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Loads {@code url} in the background into the image view (or background) of {@code target}, if it is still there. */
    public static synchronized void loadImage(String url, WeakReference<View> target) {
        if (loader == null || url == null) {
            return;
        }
        loader.execute(() -> {
            Bitmap bitmap = decode(url);
            MAIN.post(() -> {
                View view = target.get();
                if (bitmap == null || view == null) {
                    return;
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else {
                    view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                }
            });
        });
    }

    /** {@code drawable} drawn into a bitmap of its own size. */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of {@code source} painted in {@code color}, keeping its alpha. */
    public static Bitmap tint(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
