package com.sankuai.common.utils.shortcut;

/** Whether the launcher took the request to pin a shortcut. */
public class ShortcutPinResult {
    private final boolean success;

    public ShortcutPinResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
