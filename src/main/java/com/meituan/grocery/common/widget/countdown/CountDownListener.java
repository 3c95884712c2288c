package com.meituan.grocery.common.widget.countdown;

/** Hears a {@link CountDown}: each second's time left, then the end. */
public interface CountDownListener {
    void onTick(long millisLeft);

    void onFinish();
}
