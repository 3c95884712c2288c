package com.meituan.android.yoda.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.yoda.interfaces.SelectionCallback;

/**
 * Counts down {@code total} ms on the main thread, telling the seconds left every {@code interval}
 * ms, then that it ended.
 */
public class YodaCountDownTimer {

    public boolean running;
    private final long total;
    private final long interval;
    private final SelectionCallback<Long> onTick;
    private final Runnable onFinish;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long end;

    private YodaCountDownTimer(long total, long interval, SelectionCallback<Long> onTick, Runnable onFinish) {
        this.total = total;
        this.interval = interval;
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    public static YodaCountDownTimer create(long total, long interval, SelectionCallback<Long> onTick, Runnable onFinish) {
        return new YodaCountDownTimer(total, interval, onTick, onFinish);
    }

    public YodaCountDownTimer start() {
        running = true;
        end = SystemClock.uptimeMillis() + total;
        handler.post(this::tick);
        return this;
    }

    public void cancel() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void tick() {
        long left = end - SystemClock.uptimeMillis();
        if (left <= 0) {
            running = false;
            onFinish.run();
            return;
        }
        onTick.onResult((left + 999) / 1000);
        handler.postDelayed(this::tick, Math.min(interval, left));
    }
}
