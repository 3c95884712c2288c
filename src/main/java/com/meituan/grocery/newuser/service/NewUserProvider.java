package com.meituan.grocery.newuser.service;

/**
 * The new-user offer of the home page: it ends when the new-customer coupon area's time runs out,
 * which the home page sets through {@link #setEndTime(long)}.
 */
public class NewUserProvider implements INewUserProvider {

    private static volatile long endTime;

    public static void setEndTime(long endTimeMillis) {
        endTime = endTimeMillis;
    }

    @Override
    public long getRemainingTime() {
        return Math.max(0L, endTime - System.currentTimeMillis());
    }
}
