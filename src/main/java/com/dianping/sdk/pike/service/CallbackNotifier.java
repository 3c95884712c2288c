package com.dianping.sdk.pike.service;

import android.os.Handler;
import android.os.Looper;

import com.dianping.sdk.pike.JoinCallback;

/** Hands Pike's answers to the callbacks on the main thread. */
public class CallbackNotifier {
    private static final CallbackNotifier INSTANCE = new CallbackNotifier();

    public static CallbackNotifier getInstance() {
        return INSTANCE;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void notifySuccess(final JoinCallback callback, final String msg) {
        notifyJoined(callback, 0, msg);
    }

    public void notifyJoined(final JoinCallback callback, final int code, final String msg) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onJoined(code, msg);
                }
            });
        }
    }

    public void notifyLeft(final JoinCallback callback, final String msg) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onLeft(msg);
                }
            });
        }
    }
}
