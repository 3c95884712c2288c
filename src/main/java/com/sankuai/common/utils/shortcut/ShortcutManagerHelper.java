package com.sankuai.common.utils.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

/** Pins launcher shortcuts through the system's ShortcutManager (API 26 and later). */
@TargetApi(Build.VERSION_CODES.O)
public class ShortcutManagerHelper {

    /** Whether a shortcut with {@code info}'s id is pinned already ({@code mode} 2: pinned shortcuts). */
    public static boolean isShortcutExist(Context context, ShortcutInfoCompat info, int mode) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        for (ShortcutInfo pinned : manager.getPinnedShortcuts()) {
            if (pinned.getId().equals(info.id)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the launcher to pin {@code info}; null when the system has no shortcut manager. */
    public static ShortcutPinResult requestPinShortcut(Context context, ShortcutInfoCompat info, int mode) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return null;
        }
        if (!manager.isRequestPinShortcutSupported()) {
            return new ShortcutPinResult(false);
        }
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, info.id)
                .setShortLabel(info.shortLabel)
                .setIcon(info.icon != null ? info.icon : Icon.createWithResource(context, info.iconRes))
                .setIntents(info.intents != null ? info.intents : new Intent[]{info.intent});
        if (!TextUtils.isEmpty(info.longLabel)) {
            builder.setLongLabel(info.longLabel);
        }
        if (!TextUtils.isEmpty(info.disabledMessage)) {
            builder.setDisabledMessage(info.disabledMessage);
        }
        return new ShortcutPinResult(manager.requestPinShortcut(builder.build(), null));
    }
}
