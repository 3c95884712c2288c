package com.meituan.grocery.common.widget.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-second count-down to an end time that ticks only while its view's window is visible:
 * the view sets {@link #windowVisible} and calls {@link #updateState()} as its visibility changes.
 */
public class CountDown {

    private static final long INTERVAL = 1000L;

    public CountDownListener listener;
    public boolean windowVisible;
    private boolean started;
    private boolean running;
    private long endTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    /** Counts down the given milliseconds from now. */
    public void start(long millisInFuture) {
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        started = true;
        running = false;
        handler.removeCallbacks(tick);
        updateState();
    }

    public void updateState() {
        boolean run = started && windowVisible;
        if (run == running) {
            return;
        }
        running = run;
        if (run) {
            tick();
        } else {
            handler.removeCallbacks(tick);
        }
    }

    private void tick() {
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            started = false;
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (listener != null) {
            listener.onTick(left);
        }
        handler.postDelayed(tick, Math.min(INTERVAL, left));
    }
}
