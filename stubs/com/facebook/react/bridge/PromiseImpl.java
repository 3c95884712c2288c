package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for React Native's promise: the first resolve or reject settles it, later ones are
 * dropped, as the real bridge drops them; {@link #await} waits for a module that answers on another thread.
 */
public class PromiseImpl implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    public boolean resolved;
    public Object value;
    public String code;
    public String message;
    public Throwable error;

    @Override
    public synchronized void resolve(Object value) {
        if (settled.getCount() > 0) {
            resolved = true;
            this.value = value;
            settled.countDown();
        }
    }

    @Override
    public void reject(String code, String message) {
        settle(code, message, null);
    }

    @Override
    public void reject(Throwable throwable) {
        settle("EUNSPECIFIED", String.valueOf(throwable.getMessage()), throwable);
    }

    private synchronized void settle(String code, String message, Throwable error) {
        if (settled.getCount() > 0) {
            this.code = code;
            this.message = message;
            this.error = error;
            settled.countDown();
        }
    }

    public PromiseImpl await(long seconds) throws InterruptedException {
        settled.await(seconds, TimeUnit.SECONDS);
        return this;
    }

    public boolean isSettled() {
        return settled.getCount() == 0;
    }

    @Override
    public String toString() {
        if (!isSettled()) {
            return "pending";
        }
        return resolved ? "resolved " + value : "rejected " + code + ": " + message;
    }
}
