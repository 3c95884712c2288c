package com.meituan.robust;

/**
 * Entry of the hot-fix dispatch that the patched methods call first. No patch is ever installed
 * here: {@code isSupport} answers false, so the original code of each method runs.
 */
public class PatchProxy {

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, long methodNumber) {
        return false;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodName, long methodNumber) {
        return false;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, long methodNumber) {
        throw new IllegalStateException("no patch installed: " + methodNumber);
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodName) {
        throw new IllegalStateException("no patch installed: " + methodName);
    }
}
