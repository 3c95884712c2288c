package com.sankuai.common.utils.shortcut;

import android.content.Intent;
import android.graphics.drawable.Icon;

/** A launcher shortcut as the app describes it, built by {@link ShortcutInfoBuilder}. */
public class ShortcutInfoCompat {
    public String id;
    public boolean longLived;
    public int iconRes;
    public Icon icon;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public CharSequence disabledMessage;
    public Intent[] intents;
    public Intent intent;

    public static class ShortcutInfoBuilder {
        public final ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat();

        public ShortcutInfoBuilder setId(String id) {
            shortcutInfo.id = id;
            return this;
        }

        public ShortcutInfoBuilder setLongLived(boolean longLived) {
            shortcutInfo.longLived = longLived;
            return this;
        }

        public ShortcutInfoBuilder setIconRes(int iconRes) {
            shortcutInfo.iconRes = iconRes;
            return this;
        }

        public ShortcutInfoBuilder setIcon(Icon icon) {
            shortcutInfo.icon = icon;
            return this;
        }

        public ShortcutInfoBuilder setShortLabel(CharSequence label) {
            shortcutInfo.shortLabel = label;
            return this;
        }

        public ShortcutInfoBuilder setLongLabel(CharSequence label) {
            shortcutInfo.longLabel = label;
            return this;
        }

        public ShortcutInfoBuilder setDisabledMessage(CharSequence message) {
            shortcutInfo.disabledMessage = message;
            return this;
        }

        public ShortcutInfoBuilder setIntents(Intent[] intents) {
            shortcutInfo.intents = intents;
            return this;
        }

        public ShortcutInfoBuilder setIntent(Intent intent) {
            shortcutInfo.intent = intent;
            return this;
        }

        /** The intent the pinned shortcut starts (the same as {@link #setIntent} on API 26 and later). */
        public ShortcutInfoBuilder setShortcutIntent(Intent intent) {
            return setIntent(intent);
        }
    }
}
