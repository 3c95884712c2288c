package com.meituan.grocery.newuser.interfaces;

/** Hears a count-down's ticks: the milliseconds left, 0 when it has run out. */
public interface CountDownListener {
    void onTick(long millisLeft);
}
