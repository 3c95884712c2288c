/*
 * Carries the scope string that YXAuthorizationReqApi reads; only scope.phoneState leads to a
 * permission request.
 */
package com.sankuai.youxuan.mmp.lib.api.privacy;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class YXAuthorizeParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(3500284750876295078L);
    }

    public String scope;
}
