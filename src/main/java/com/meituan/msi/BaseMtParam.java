/*
 * A parameter holder marked @MsiSupport that carries a scene token, which starts as an empty
 * string rather than null.
 */
package com.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BaseMtParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sceneToken = "";

    static {
        com.meituan.android.paladin.b.a(-3982257379520502696L);
    }
}
