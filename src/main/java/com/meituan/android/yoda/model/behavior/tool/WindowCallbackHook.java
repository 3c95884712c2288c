package com.meituan.android.yoda.model.behavior.tool;

import android.view.KeyEvent;
import android.view.Window;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * Hands the key presses of a window to the behaviour collector before the window handles them.
 */
public final class WindowCallbackHook {

    private WindowCallbackHook() {
    }

    public static void attach(Window window) {
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                BehaviorCollector.getInstance().add("key " + event.getKeyCode() + " " + event.getEventTime());
                return super.dispatchKeyEvent(event);
            }
        });
    }
}
