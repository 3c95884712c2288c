package com.meituan.android.paybase.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pay SDK's background task: {@link #doInBackground} on a worker thread, then {@link #onPostExecute}
 * with its result on the main thread.
 */
public abstract class PayAsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract Result doInBackground(Params[] params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void exe(final Params... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final Result result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        });
    }
}
