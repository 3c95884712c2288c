package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one countdown of the cashier's order (its time to pay); cancelled once the order is paid or left.
 */
public class CountDownHelper {

    private static final CountDownHelper INSTANCE = new CountDownHelper();

    public CountDownTimer timer;

    public static CountDownHelper getInstance() {
        return INSTANCE;
    }

    /** Hears the countdown's ticks and its end. */
    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public static class CountDownCallback implements CountDownListener {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    }

    private final List<CountDownListener> listeners = new ArrayList<>();

    /** Counts the time left down again, telling the listeners at each interval. */
    public void start(long millisInFuture, long interval) {
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void register(Context context, CountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CountDownListener listener) {
        listeners.remove(listener);
    }

    /** The page leaves: its listeners and the countdown stop. */
    public void unregisterAll(Context context) {
        listeners.clear();
        cancel();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
