package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The param of addPinShortcut: the shortcut's key, name and icon URL, what it opens (a scheme URL, or a
 * mini-program id when {@code action} is scope.mmpAppId / scope.mscAppId, in {@code customSchemeActivity}
 * when given), and whether the page shows its own dialog.
 */
@MsiSupport
public class PinShortcutParams {
    public String key;
    public String name;
    public String picUrl;
    public String protocol;
    public String action;
    public String customSchemeActivity;
    public boolean useCustomDialog;
}
