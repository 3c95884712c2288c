package com.meituan.robust;

/**
 * The hot-fix hook that every patched class holds in its static {@code changeQuickRedirect} field.
 * No patch is installed in this build, so the field stays null.
 */
public interface ChangeQuickRedirect {
}
