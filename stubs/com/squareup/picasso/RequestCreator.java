// Stand-in for the Picasso fork's RequestCreator (com.squareup.picasso.RequestCreator), with the fork's obfuscated member names.
package com.squareup.picasso;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * One image request: the source (an http URL, a file path or {@code file://} URI, an
 * {@code android.resource://} URI, or a resource id), the size wanted, and where the image goes.
 */
public class RequestCreator {

    private final Picasso picasso;
    private final String path;
    private final int resourceId;
    private int targetWidth;
    private int targetHeight;

    /** Placeholder resource shown while loading (0: none). */
    public int e;
    /** The request's tag (a page cancels its requests by it). */
    public Object m;
    /** Deliver a still bitmap even when the source is a GIF. */
    public boolean q;
    public DiskCacheStrategy k_3;
    private final java.util.List<Transformation> transformations = new java.util.ArrayList<>();

    RequestCreator(Picasso picasso, String path, int resourceId) {
        this.picasso = picasso;
        this.path = path;
        this.resourceId = resourceId;
    }

    /** The fork's name of {@code resize(int, int)}. */
    public RequestCreator b(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /** Another of the fork's names of {@code resize(int, int)}. */
    public RequestCreator a(int width, int height) {
        return b(width, height);
    }

    /** The fork's name of {@code transform(Transformation)}: the loaded bitmap passes through it. */
    public RequestCreator a(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    /** The fork's name of {@code noFade()}: no image fades in here. */
    public RequestCreator c() {
        return this;
    }

    /** The fork's name of {@code into(RemoteViews, int, int[])}: the image goes into a view of app widgets. */
    public void a(final RemoteViews views, final int viewId, final int[] appWidgetIds) {
        load(new Result() {
            @Override
            public void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from) {
                views.setImageViewBitmap(viewId, bitmap);
                AppWidgetManager.getInstance(picasso.context).updateAppWidget(appWidgetIds, views);
            }

            @Override
            public void failed(Exception error) {
            }
        });
    }

    /** The fork's name of {@code into(ImageView)}. */
    public void into(ImageView view) {
        a(view);
    }

    public void a(final ImageView view) {
        if (e != 0) {
            view.setImageResource(e);
        }
        load(new Result() {
            @Override
            public void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from) {
                view.setImageDrawable(drawable(bitmap, gif));
            }

            @Override
            public void failed(Exception error) {
            }
        });
    }

    /** The fork's name of {@code fetch()}: loads the image ahead of use, into no view. */
    public void f() {
        load(new Result() {
            @Override
            public void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from) {
            }

            @Override
            public void failed(Exception error) {
            }
        });
    }

    /** The fork's name of {@code into(Target)}. */
    public void a(final Target target) {
        target.onPrepareLoad(placeholder());
        if (target instanceof BaseTarget) {
            ((BaseTarget) target).getSize(this::b);
        }
        load(new Result() {
            @Override
            public void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from) {
                for (Transformation transformation : transformations) {
                    bitmap = transformation.transform(bitmap);
                }
                target.onBitmapLoaded(bitmap, from);
            }

            @Override
            public void failed(Exception error) {
                target.onBitmapFailed(null);
            }
        });
    }

    /** Loads into a drawable target: a GIF source gives a {@link PicassoGifDrawable}. */
    public void a(final PicassoDrawableTarget target) {
        load(new Result() {
            @Override
            public void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from) {
                target.onResourceReady(drawable(bitmap, gif), from);
            }

            @Override
            public void failed(Exception error) {
                target.onLoadFailed(error, null);
            }
        });
    }

    private Drawable placeholder() {
        return e != 0 ? picasso.context.getResources().getDrawable(e) : null;
    }

    private PicassoDrawable drawable(Bitmap bitmap, boolean gif) {
        return gif && !q ? new PicassoGifDrawable(picasso.context.getResources(), bitmap)
                : new PicassoDrawable(picasso.context.getResources(), bitmap);
    }

    private interface Result {
        void ready(Bitmap bitmap, boolean gif, Picasso.LoadedFrom from);

        void failed(Exception error);
    }

    private void load(final Result result) {
        picasso.executor.execute(() -> {
            Bitmap bitmap = null;
            boolean gif = false;
            Picasso.LoadedFrom from = Picasso.LoadedFrom.DISK;
            Exception error = null;
            try {
                byte[] bytes;
                if (resourceId != 0) {
                    bytes = read(picasso.context.getResources().openRawResource(resourceId));
                } else if (path == null || path.isEmpty()) {
                    throw new IOException("no image path");
                } else if (path.startsWith("http://") || path.startsWith("https://")) {
                    from = Picasso.LoadedFrom.NETWORK;
                    try (Response response = picasso.client.newCall(new okhttp3.Request.Builder().url(target(path)).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code() + " for " + path);
                        }
                        bytes = response.body().bytes();
                    }
                } else if (path.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")) {
                    bytes = read(picasso.context.getContentResolver().openInputStream(Uri.parse(path)));
                } else {
                    String file = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
                    bytes = read(new FileInputStream(new File(file)));
                }
                gif = bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F';
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("not an image: " + (path != null ? path : resourceId));
                }
                if (targetWidth > 0 && targetHeight > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final boolean isGif = gif;
            final Picasso.LoadedFrom source = from;
            final Exception failure = error;
            picasso.mainHandler.post(() -> {
                if (failure != null) {
                    result.failed(failure);
                } else {
                    result.ready(loaded, isGif, source);
                }
            });
        });
    }

    /** The URL to fetch: the system property {@code youxuan.api.host}, when set, points every request at that host. */
    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String host = System.getProperty("youxuan.api.host");
        if (host == null || host.isEmpty()) {
            return httpUrl;
        }
        HttpUrl local = HttpUrl.get(host);
        return httpUrl.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
