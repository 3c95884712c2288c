package com.meituan.grocery.homepage.core.tab;

/** Told when the user switches the bottom bar from one tab to another. */
public interface OnSwitchListener {

    void onSwitch(int fromPosition, int toPosition);
}
