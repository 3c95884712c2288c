package com.meituan.sankuai.map.unity.lib.utils.watcher;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 输入法连接：删除键（按键或删除前一个字符）先交给监听，监听返回 true 时吞掉这次删除
 */
public class BackSpaceInputConnection extends InputConnectionWrapper {

    public BackSpaceListener listener;

    public BackSpaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && listener != null && listener.onBackSpace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && listener != null && listener.onBackSpace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    public interface BackSpaceListener {
        boolean onBackSpace();
    }
}
