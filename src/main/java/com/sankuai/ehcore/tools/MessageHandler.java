package com.sankuai.ehcore.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes its messages to a callback it does not keep alive (a screen).
 */
public class MessageHandler<T extends Handler.Callback> extends Handler {

    private final WeakReference<T> target;

    public MessageHandler(T target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = target.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
