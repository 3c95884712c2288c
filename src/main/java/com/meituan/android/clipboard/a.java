package com.meituan.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The app's clipboard: {@code a(context)} sets it up, {@code a(text, scene)} puts the text on it. */
public class a {
    private static Context sContext;

    public static void a(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void a(String text, String scene) {
        ClipboardManager manager = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(scene, text));
    }
}
