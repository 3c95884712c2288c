/*
 * A parameter holder marked @MsiSupport with a single sceneToken string that, unlike the one in
 * BaseMtParam, starts as null.
 */
package com.meituan.msi.api.network;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class NetworkTypeMtparam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sceneToken;

    static {
        b.a(7077225457560798436L);
    }
}
