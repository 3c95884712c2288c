// Stand-in for Meituan's fork of Square's Picasso image loader (com.squareup.picasso): loads a resource, a file or an http URL.
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@code Picasso.i(context).c(url)} (the fork's names for {@code with} and {@code load})
 * gives a {@link RequestCreator} that loads the image off the main thread and hands it to an
 * ImageView or a target on the main thread.
 */
public class Picasso {

    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static volatile Picasso singleton;

    final Context context;
    final OkHttpClient client = new OkHttpClient();
    final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "picasso-loader");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    Picasso(Context context) {
        this.context = context;
    }

    /** The fork's name of {@code with}. */
    public static Picasso i(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (singleton == null || singleton.context != app) {
            synchronized (Picasso.class) {
                if (singleton == null || singleton.context != app) {
                    singleton = new Picasso(app);
                }
            }
        }
        return singleton;
    }

    public static Picasso with(Context context) {
        return i(context);
    }

    /** Another of the fork's names of {@code with}. */
    public static Picasso g(Context context) {
        return i(context);
    }

    /** The fork's name of {@code load(String)}. */
    public RequestCreator c(String path) {
        return new RequestCreator(this, path, 0);
    }

    public RequestCreator load(String path) {
        return c(path);
    }

    /** The fork's name of {@code load(int)}: an image resource. */
    /** a path or a resource id, as the banner hands it over */
    public RequestCreator a(Object model) {
        return model instanceof Integer ? a((int) (Integer) model) : c(model == null ? null : String.valueOf(model));
    }

    public RequestCreator a(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }
}
