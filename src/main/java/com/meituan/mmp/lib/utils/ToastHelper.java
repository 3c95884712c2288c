package com.meituan.mmp.lib.utils;

import android.widget.Toast;

import com.meituan.mmp.lib.executor.MMPExecutor;
import com.meituan.mmp.main.MMPEnvHelper;

/** Toasts from any thread. */
public class ToastHelper {
    public static void showToast(final String text) {
        MMPExecutor.post(() -> Toast.makeText(MMPEnvHelper.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(String text) {
        showToast(text);
    }
}
