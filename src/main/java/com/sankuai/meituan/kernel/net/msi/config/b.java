package com.sankuai.meituan.kernel.net.msi.config;

import com.meituan.robust.ChangeQuickRedirect;

/** Holds the MSI network kernel's config ({@code b}), as the app's MSI start sets it. */
public class b {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final b INSTANCE = new b();
    public a b;

    public static b a() {
        return INSTANCE;
    }
}
