/*
 * Declares an empty marker annotation for product types that only this library may use, and
 * registers the class with PaladinResources when it loads.
 */
package com.meituan.android.cashier.common;

import androidx.annotation.RestrictTo;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

public final class ProductTypeConstant {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        PaladinResources.register(-4239156005529876336L);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProductType {
    }
}
