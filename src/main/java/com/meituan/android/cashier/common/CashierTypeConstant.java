/*
 * Declares an empty marker annotation for cashier types that only this library may use, and
 * registers the class with PaladinResources when it loads.
 */
package com.meituan.android.cashier.common;

import androidx.annotation.RestrictTo;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

public final class CashierTypeConstant {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        PaladinResources.register(1455738542713371887L);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface CashierType {
    }
}
