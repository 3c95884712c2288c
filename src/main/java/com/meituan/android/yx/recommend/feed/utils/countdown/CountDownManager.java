package com.meituan.android.yx.recommend.feed.utils.countdown;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One shared one-second tick for the feed's count-down views, running while any is registered. */
public final class CountDownManager {

    public interface CountDownListener {
        void onTick();
    }

    private static final CountDownManager INSTANCE = new CountDownManager();

    private final List<CountDownListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (CountDownListener listener : new ArrayList<>(listeners)) {
                listener.onTick();
            }
            if (!listeners.isEmpty()) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private CountDownManager() {
    }

    public static CountDownManager getInstance() {
        return INSTANCE;
    }

    public void register(CountDownListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            handler.postDelayed(tick, 1000L);
        }
    }

    public void unregister(CountDownListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }
}
